/*
 * Presenter that adds getWorshipCaregory, a load taking no argument, to the IPresenter lifecycle.
 */
package com.pelvaro.app.presenter.ipresenter;

public interface IWorshipCategoryPresenter extends IPresenter {

    void getWorshipCaregory();
}
