/*
 * Presenter that, besides the IPresenter lifecycle, asks for one image by its url.
 */
package com.pelvaro.app.presenter.ipresenter;

public interface IAdvertisementPresenter extends IPresenter {

    void getImage(String url);
}
