/*
 * Subclasses supply getLayoutId, which onCreate sets as the content before it creates the
 * SharedPref, so a subclass must call super.onCreate before findViewById, as EventsActivity does.
 * The progress dialog and the CodeSnippet are made on first use and reused afterwards. Messages
 * appear as toasts, or as long snackbars anchored to the activity's content root.
 */
package com.pelvaro.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pelvaro.app.R;
import com.pelvaro.app.presenter.ipresenter.IPresenter;
import com.pelvaro.app.utils.CodeSnippet;
import com.pelvaro.app.view.iview.IView;
import com.pelvaro.app.view.widget.CustomProgressbar;
import com.pelvaro.app.webservice.SharedPref;
import com.pelvaro.library.CustomException;

/**
 * Parent of the app's activities: sets the layout of getLayoutId and serves the IView calls of
 * its presenters and of the fragments it hosts.
 */
public abstract class BaseActivity extends AppCompatActivity implements IView {
    /**
     * Stays null until bindPresenter is called; the activity itself never creates a presenter
     * here.
     */
    protected IPresenter iPresenter;
    private CustomProgressbar mCustomProgressbar;
    private CodeSnippet mCodeSnippet;
    private SharedPref mSharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // getSharedPref returns null until this line has run.
        mSharedPref = new SharedPref(this);
    }

    protected abstract int getLayoutId();

    @Override
    public void bindPresenter(IPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void showProgressbar() {
        // One dialog per activity, made on the first showProgressbar call and shown again on later
        // calls.
        if (mCustomProgressbar == null)
            mCustomProgressbar = new CustomProgressbar(this);
        mCustomProgressbar.show();
    }

    @Override
    public void dismissProgressbar() {
        // Does nothing when the dialog was never made or is already hidden, so show and dismiss
        // calls need not be paired.
        if (mCustomProgressbar != null && mCustomProgressbar.isShowing())
            mCustomProgressbar.dismiss();
    }

    @Override
    public void showSnackBar(String message) {
        // android.R.id.content is the root of the activity's own layout, so the snackbar attaches
        // there without the caller choosing a view.
        showSnackBar(findViewById(android.R.id.content), message);
    }

    @Override
    public void showSnackBar(@NonNull View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showNetworkMessage() {
        showSnackBar(getString(R.string.no_network));
    }

    @Override
    public CodeSnippet getCodeSnippet() {
        if (mCodeSnippet == null)
            mCodeSnippet = new CodeSnippet();
        return mCodeSnippet;
    }

    @Override
    public void showMessage(int resourceId) {
        showMessage(getString(resourceId));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(CustomException e) {
        // Shows the text that e.getException() returns, as a short toast.
        showMessage(e.getException());
    }

    @Override
    public SharedPref getSharedPref() {
        return mSharedPref;
    }

    @Override
    public void showLongDurationMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public FragmentManager getSupportFgmtManager() {
        return getSupportFragmentManager();
    }

    @Override
    public String getTextContent(int strResId) {
        return getString(strResId);
    }

    /**
     * Does nothing here; a screen that reads its intent must override it.
     */
    @Override
    public void getIntentData(Intent intent) {

    }

    @Override
    public void hideKyboard() {
        // Only the focused view's window token can close the keyboard, so nothing is hidden when
        // no view has focus.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS keeps the keyboard open if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The forms are fragments, which mail themselves; an activity has no form to send.
     */
    @Override
    public void submitForm(String emailBody, String subject) {

    }
}
