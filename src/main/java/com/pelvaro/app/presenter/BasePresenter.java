/*
 * Default presenter whose lifecycle, logout and activity-result hooks are all empty, so subclasses
 * override only the ones they need.
 */
package com.pelvaro.app.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.pelvaro.app.presenter.ipresenter.IPresenter;
import com.pelvaro.app.view.iview.IView;
import com.pelvaro.app.webservice.SharedPref;

/**
 * Parent Class of All Presenter Classes in App. All common functionality can be placed here.
 */
public class BasePresenter implements IPresenter {
    /**
     * Holds the simple name of the runtime subclass, for example "CharityPresnter" for that
     * presenter rather than "BasePresenter".
     */
    protected String TAG = getClass().getSimpleName();

    public BasePresenter() {

    }

    /**
     * Binds this presenter to the view before the subclass constructor body runs, so the subclass
     * fields are still unset at that point.
     */
    public BasePresenter(IView iView) {
        iView.bindPresenter(this);
    }

    @Override
    public void onStartPresenter() {

    }

    @Override
    public void onResumePresenter() {

    }

    @Override
    public void onPausePresenter() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onStopPresenter() {

    }

    @Override
    public void onDestroyPresenter() {

    }

    @Override
    public void onCreatePresenter(Bundle savedInstanceState) {

    }

    @Override
    public SharedPref getSharedPref() {
        return null;
    }


    @Override
    public void onActivityResultPresenter(int requestCode, int resultCode, Intent data) {

    }
}
