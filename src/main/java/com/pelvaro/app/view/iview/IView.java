/*
 * BaseActivity implements most of these methods; onBackPressed comes from the Android activity
 * itself, while showDialog and logout are left to each concrete screen, as in EventsActivity.
 */
package com.pelvaro.app.view.iview;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pelvaro.app.presenter.ipresenter.IPresenter;
import com.pelvaro.app.utils.CodeSnippet;
import com.pelvaro.app.webservice.SharedPref;
import com.pelvaro.library.CustomException;

/**
 * What presenters may ask of a screen. Fragments hand most of it on to their activity.
 */
public interface IView {

    /**
     * BaseActivity keeps the presenter passed here in its iPresenter field.
     */
    void bindPresenter(IPresenter iPresenter);

    void showProgressbar();

    void dismissProgressbar();

    void showSnackBar(String message);

    void showSnackBar(@NonNull View view, String message);

    void showNetworkMessage();

    CodeSnippet getCodeSnippet();

    void showMessage(int resourceId);

    void showMessage(String message);

    /**
     * BaseActivity shows the text that getException returns, as a short toast.
     */
    void showMessage(CustomException e);

    SharedPref getSharedPref();

    void showDialog(String title, String message);

    void showLongDurationMessage(String message);

    void onBackPressed();

    FragmentManager getSupportFgmtManager();

    String getTextContent(int strResId);

    void logout();

    void getIntentData(Intent intent);

    void hideKyboard();

    void submitForm(String emailBody, String subject);
}
