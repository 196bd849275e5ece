/*
 * Presents a request form for an advertisement: company, contact, email, phone, invoice email,
 * link, design choice and an optional product image. The image comes from the camera or the
 * gallery through startActivityForResult. It is shown in img_product, Base64-encoded and handed to
 * the presenter, and getImageSuccess later replaces the encoded text with the URL the presenter
 * returns. On submit, doValidate reads and checks the fields in order. If a network connection is
 * present, the values are then joined into one text body and sent with the advertisement subject.
 * setUp runs at the end of onViewCreated and creates the presenter that the image path depends on.
 */
package com.pelvaro.app.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvaro.app.R;
import com.pelvaro.app.model.dto.response.AdvertisementResponse;
import com.pelvaro.app.presenter.AdvertisementPresenter;
import com.pelvaro.app.presenter.ipresenter.IAdvertisementPresenter;
import com.pelvaro.app.view.iview.IAdvertisementView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AdvertisementFragment extends BaseFragment implements IAdvertisementView {

    /**
     * These request codes tell onActivityResult whether a result came from the camera or from the
     * gallery chooser.
     */
    private static final int REQUEST_CAMERA = 300;
    private static final int SELECT_FILE = 200;

    /**
     * Created in setUp. BitMapToString calls it, so an image can only be handled after
     * onViewCreated has run.
     */
    IAdvertisementPresenter iAdvertisementPresenter;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Holds the label of the last option picked in the photo dialog. It is set even when the
     * permission check fails.
     */
    String userChoosenTask;

    @BindView(R.id.rb_designer)
    RadioButton rb_designer;

    @BindView(R.id.rb_own_design)
    RadioButton rb_own_design;

    @BindView(R.id.edtxt_links)
    EditText edtxt_links;

    @BindView(R.id.wrapper_company_name)
    TextInputLayout wrapper_company_name;

    @BindView(R.id.wrapper_contact_name)
    TextInputLayout wrapper_contact_name;

    @BindView(R.id.wrapper_email)
    TextInputLayout wrapper_email;

    @BindView(R.id.wrapper_mobile)
    TextInputLayout wrapper_mobile;

    @BindView(R.id.wrapper_email_invoice)
    TextInputLayout wrapper_email_invoice;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Holds the Base64 text of the chosen image until getImageSuccess replaces it with the
     * returned URL. It is null until an image is picked.
     */
    String upload_image;
    @BindView(R.id.img_product)
    ImageView img_product;

    /**
     * design_type starts empty and is set in onViewCreated. The other values are filled by
     * doValidate just before a submit uses them.
     */
    String design_type = "", company_name, contact_name, email, phone, invoice, link;

    @Override
    int attachLayout() {
        return R.layout.fragment_advertisement;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The font is loaded from the app's assets and applied only to the two radio buttons.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Lato-Light.ttf");

        rb_designer.setTypeface(typeface);
        rb_own_design.setTypeface(typeface);
        // Set before the listener exists, so design_type holds the designer label even if the
        // group is never changed.
        design_type = getString(R.string.designer_option);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves design_type unchanged.
                switch (checkedId) {
                    case R.id.rb_designer:
                        design_type = getString(R.string.designer_option);
                        break;
                    case R.id.rb_own_design:
                        design_type = getString(R.string.own_design_option);
                        break;
                }

            }
        });

        img_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOption();
            }
        });

        // setUp runs last, after the listeners are attached. The presenter it creates receives the
        // fragment's arguments.
        setUp();
    }

    @OnClick(R.id.btn_submit)
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // doValidate must run first, because it copies the trimmed inputs into the fields
                // that build the message.
                if (doValidate()) {
                    if (getCodeSnippet().hasNetworkConnection()) {
                        showProgressbar();
                        // Each value follows a label, and the pairs are separated by blank lines.
                        // upload_image contributes whatever it holds at this moment: the encoded
                        // image, the returned URL, or "null" when no image was picked.
                        submitForm("Name of Company : " + company_name + "\n\nName of Contact : " + contact_name + "\n\nEmail : " + email
                                + "\n\nPhone : " + phone + "\n\nDesign : " + design_type + "\n\nWhere do you want your banner ad to link to : " + link + "\n\nImage Url : " + upload_image
                                + "\n\nInvoice : " + invoice, getString(R.string.subject_advertisement));
                    } else {
                        showNetworkMessage();
                    }

                }
                break;
        }
    }

    /**
     * Checks stop at the first failure: one snackbar is shown for it and false is returned. For
     * example, an empty company name hides any later problem until it is fixed. The keyboard is
     * hidden before the fields are read.
     */
    private boolean doValidate() {
        hideKyboard();
        company_name = wrapper_company_name.getEditText().getText().toString().trim();
        contact_name = wrapper_contact_name.getEditText().getText().toString().trim();
        email = wrapper_email.getEditText().getText().toString().trim();
        phone = wrapper_mobile.getEditText().getText().toString().trim();
        invoice = wrapper_email_invoice.getEditText().getText().toString().trim();
        link = edtxt_links.getText().toString().trim();

        if (company_name.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_company_name));
            return false;
        }
        if (contact_name.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_contact_name));
            return false;
        }
        if (email.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_email));
            return false;
        }
        if (getCodeSnippet().isValidEmail(email)) {
            showSnackBar(getResources().getString(R.string.not_valid_email));
            return false;
        }
        if (phone.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_phone));
            return false;
        }
        if (invoice.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_invoice_email));
            return false;
        }
        if (getCodeSnippet().isValidEmail(invoice)) {
            showSnackBar(getResources().getString(R.string.not_valid_invoice_email));
            return false;
        }

        if (link.isEmpty()) {
            showSnackBar(getResources().getString(R.string.empty_link));
            return false;
        }

        return true;
    }

    private void showOption() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The permission check runs for every choice, Cancel included. When it returns
                // false, the choice is recorded but no intent starts.
                boolean result = checkPermission(getActivity());
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();

                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lets the user pick any app that returns an image, and the result comes back
        // with SELECT_FILE.
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the current image and upload_image as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm = null;
        // With no intent, or when decoding fails, bm stays null and the pick is ignored like a
        // cancelled one.
        if (data != null) {
            try {
                // Decodes the full image at the picked content URI into memory.
                bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bm == null) {
            return;
        }
        img_product.setImageBitmap(bm);
        img_product.setAdjustViewBounds(true);
        BitMapToString(bm);
    }

    private void onCaptureImageResult(Intent data) {
        // With no output URI given, the camera returns only a small thumbnail bitmap in the "data"
        // extra; a result without one is ignored.
        Bitmap thumbnail = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (thumbnail == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The thumbnail is written as JPEG at quality 90 to a file on external storage, named by
        // the current time in milliseconds plus ".jpg". A write failure is only printed, and the
        // image is still used.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        try {
            destination.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(destination)) {
                fo.write(bytes.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The image that is displayed and uploaded is the in-memory thumbnail, not the saved file.
        img_product.setImageBitmap(thumbnail);
        img_product.setAdjustViewBounds(true);
        BitMapToString(thumbnail);
    }


    /**
     * PNG is lossless, so the 100 quality hint has no effect, and Base64.DEFAULT output includes
     * line breaks. The result is stored in upload_image and passed to the presenter before it is
     * returned.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        upload_image = Base64.encodeToString(b, Base64.DEFAULT);
        iAdvertisementPresenter.getImage(upload_image);
        return upload_image;
    }


    private void setUp() {
        iAdvertisementPresenter = new AdvertisementPresenter(this);
        iAdvertisementPresenter.onCreatePresenter(getArguments());
    }

    @Override
    public void getImageSuccess(AdvertisementResponse response) {
        // Overwrites the Base64 text with the URL from the response, so a later submit sends the
        // URL instead.
        upload_image = response.getImageUrl();
    }
}
