/*
 * Presenter loading gift ideas, and banners through getAddBaners for the main view or not.
 */
package com.pelvaro.app.presenter.ipresenter;

public interface IGiftIdeasPresenter extends IPresenter {

    void getGiftIdeas();

    void getAddBaners(boolean isMainView);
}
