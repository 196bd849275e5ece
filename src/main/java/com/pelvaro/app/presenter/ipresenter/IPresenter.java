/*
 * A view creates its presenter, passes the intent extras or fragment arguments to
 * onCreatePresenter, and only then asks it for data, as EventsActivity and GiftIdeasFragment do.
 */
package com.pelvaro.app.presenter.ipresenter;

import android.content.Intent;
import android.os.Bundle;

import com.pelvaro.app.webservice.SharedPref;

/**
 * Lifecycle calls that a view hands on to its presenter.
 */
public interface IPresenter {

    void onStartPresenter();

    void onResumePresenter();

    void onPausePresenter();

    void onLogout();

    void onStopPresenter();

    void onDestroyPresenter();

    void onCreatePresenter(Bundle savedInstanceState);

    SharedPref getSharedPref();

    void onActivityResultPresenter(int requestCode, int resultCode, Intent data);
}
