/*
 * Presenter that adds getEventCaregory, a load taking no argument, to the IPresenter lifecycle.
 */
package com.pelvaro.app.presenter.ipresenter;

public interface IEventCategoryPresenter extends IPresenter {

    void getEventCaregory();
}
