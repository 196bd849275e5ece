/*
 * Contact form for requesting an event. A click on submit reads and trims the four fields and
 * stops at the first empty or rejected one, showing a snackbar. Otherwise, when a network
 * connection is present, it shows the progress bar and passes a labelled plain-text body and the
 * contact subject to BaseFragment.submitForm, which mails them and reports the outcome.
 */
package com.pelvaro.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvaro.app.R;

public class ContactFragment extends BaseFragment {
    @BindView(R.id.wrapper_name)
    TextInputLayout wrapper_name;
    @BindView(R.id.wrapper_email)
    TextInputLayout wrapper_email;
    @BindView(R.id.wrapper_event)
    TextInputLayout wrapper_event_name;
    @BindView(R.id.wrapper_details)
    TextInputLayout wrapper_event_description;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Filled by doValidate from the trimmed inputs and read by onClicked to build the mail body.
     */
    String name;
    String email;
    String event_name;
    String event_description;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick(R.id.btn_submit)
    public void onClicked(View view) {
        // Validation runs before the network check, so a user who is offline still sees field
        // errors first.
        if (view.getId() == R.id.btn_submit)
            if (doValidate())
                if (getCodeSnippet().hasNetworkConnection()) {
                    showProgressbar();
                    // Example: a name "A" gives the line "Name : A" followed by two newlines, so
                    // each labelled field sits on its own line with a blank line between fields.
                    String emailBody = "Name : " + name + "\n" + "\n" + "Email : " + email + "\n" + "\n" + "Event Name : " + event_name + "\n"
                            + "\n" + "Event Details : " + event_description;
                    submitForm(emailBody, getString(R.string.subject_contact));
                } else {
                    showNetworkMessage();
                }
    }

    private boolean doValidate() {
        // The keyboard is hidden on every submit attempt, whether or not validation passes.
        hideKyboard();
        name = wrapper_name.getEditText().getText().toString().trim();
        email = wrapper_email.getEditText().getText().toString().trim();
        event_name = wrapper_event_name.getEditText().getText().toString().trim();
        event_description = wrapper_event_description.getEditText().getText().toString().trim();
        // Checks run in field order and only the first failure is reported. For example, with both
        // name and email empty, only the empty-name message appears.
        if (name.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_name));
            return false;
        } else if (email.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_email));
            return false;
        } else if (getCodeSnippet().isValidEmail(email)) {
            showSnackBar(getResources().getString(R.string.not_valid_email));
            return false;
        } else if (event_name.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_event_name));
            return false;
        } else if (event_description.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_event_description));
            return false;
        }
        return true;
    }

    @Override
    int attachLayout() {
        return R.layout.fragment_contact;
    }
}
