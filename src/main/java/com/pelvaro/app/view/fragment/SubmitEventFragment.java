/*
 * Runs an event submission form: the user picks one of two event categories with radio buttons,
 * fills nine text fields and taps submit. onViewCreated sets the radio font and a listener that
 * keeps event_type in step with the checked button. onClicked runs doValidate, which reads every
 * field into the string fields and reports the first problem in a snackbar. Only when it returns
 * true, and a network connection exists, is the text joined into one labelled message and passed
 * to submitForm with the event subject. The message is built from those fields, so doValidate must
 * run first.
 */
package com.pelvaro.app.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvaro.app.R;

public class SubmitEventFragment extends BaseFragment {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_worship)
    RadioButton rb_worship;
    @BindView(R.id.rb_event)
    RadioButton rb_event;
    @BindView(R.id.wrapper_name)
    TextInputLayout wrapper_name;
    @BindView(R.id.wrapper_email)
    TextInputLayout wrapper_email;
    @BindView(R.id.wrapper_mobile)
    TextInputLayout wrapper_mobile;
    @BindView(R.id.wrapper_event_name)
    TextInputLayout wrapper_event_name;
    @BindView(R.id.wrapper_event_address)
    TextInputLayout wrapper_event_address;
    @BindView(R.id.wrapper_city)
    TextInputLayout wrapper_city;
    @BindView(R.id.wrapper_zip)
    TextInputLayout wrapper_zip;
    @BindView(R.id.wrapper_state)
    TextInputLayout wrapper_state;
    @BindView(R.id.wrapper_event_description)
    TextInputLayout wrapper_event_description;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Written only by doValidate, so they stay null until the first submit tap and afterwards hold
     * the trimmed text from the latest tap.
     */
    String name,email,mobile,event_name,event_address,event_state,event_city,event_zip,event_description;

    /**
     * Starts empty, but onViewCreated overwrites it with the worship label, so if the radio group
     * is never touched the message reports the worship category.
     */
    String event_type="";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/Lato-Light.ttf");

        // Only the two radio buttons get the asset font; the text inputs keep the font from the
        // layout.
        rb_event.setTypeface(font);
        rb_worship.setTypeface(font);

        event_type=  getString(R.string.worship_events);

         radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(RadioGroup group, int checkedId) {
                 // Any other id, such as -1 when the group is cleared, leaves event_type at its
                 // previous value.
                 switch (checkedId) {
                     case R.id.rb_event:
                         event_type=   getString(R.string.community_events);;
                         break;
                     case R.id.rb_worship:
                         event_type=  getString(R.string.worship_events);
                         break;
                 }

             }
         });



    }

    @OnClick({R.id.btn_submit})
    public void onClicked(View view) {

        switch (view.getId()) {

            case R.id.btn_submit:
                // Validation comes before the network check, so field errors show even when
                // offline, and a failed check sends nothing.
                if (doValidate()) {
                    if (getCodeSnippet().hasNetworkConnection()) {
                        showProgressbar();
                        submitForm("Name : " + name + "\n\n" + "Email : " + email + "\n\n" + "Phone : " + mobile + "\n\n" + "Event  Name : " + event_name + "\n\n" +
                                "Event  Address : " + event_address
                                + "\n\n" + "City : " + event_city + "\n\n" + "State : " + event_state + "\n\n" + "Zip Code  : " + event_zip
                                + "\n\n" + "Event  type : " + event_type
                                + "\n\n" + "Event  Description : " +

                                event_description, getString(R.string.subject_event));
                    } else {
                        // Nothing is sent, but the field values stay in the form, so the user can
                        // tap again once connected.
                        showNetworkMessage();
                    }
                }
                break;
        }
    }


    /**
     * Hides the keyboard, then reads all nine fields before any check. The checks run in a fixed
     * order and stop at the first failure, so one tap shows at most one snackbar. For example,
     * with name "   " and email empty, only empty_name is shown.
     */
    private boolean doValidate() {
        hideKyboard();

        // trim() makes whitespace-only input count as empty in the checks below.
        name = wrapper_name.getEditText().getText().toString().trim();
        email = wrapper_email.getEditText().getText().toString().trim();
        mobile = wrapper_mobile.getEditText().getText().toString().trim();
        event_name = wrapper_event_name.getEditText().getText().toString().trim();
        event_address = wrapper_event_address.getEditText().getText().toString().trim();
        event_state = wrapper_state.getEditText().getText().toString().trim();
        event_city = wrapper_city.getEditText().getText().toString().trim();
        event_zip = wrapper_zip.getEditText().getText().toString().trim();
        event_description = wrapper_event_description.getEditText().getText().toString().trim();

        if (name.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_name));
            return false;
        }
        else if (email.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_email));
            return false;
        }
         else if (getCodeSnippet().isValidEmail(email)) {
            showSnackBar(getResources().getString(R.string.not_valid_email));
            return false;
        }
       else if (mobile.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_phone));
            return false;
        }
        else if (event_name.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_event_name));
            return false;
        }
        else if (event_address.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_address));
            return false;
        }
        else if (event_state.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_state));
            return false;
        }
        else if (event_city.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_city));
            return false;
        }
        else if (event_zip.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_zip));
            return false;
        }

        else if (event_description.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_event_description));
            return false;
        }
        // Reached only when every check above passed, which leaves all nine string fields set for
        // the message in onClicked.
        return true;
    }

    /**
     * The returned layout must contain every id bound in SubmitEventFragment_ViewBinding, because
     * those lookups are required.
     */
    @Override
    int attachLayout() {
        return R.layout.fragment_submit_event;
    }
}
