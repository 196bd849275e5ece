/*
 * Presenter that adds getCharity, a load taking no argument, to the IPresenter lifecycle.
 */
package com.pelvaro.app.presenter.ipresenter;

public interface ICharityPresenter extends IPresenter {

    void getCharity();
}
