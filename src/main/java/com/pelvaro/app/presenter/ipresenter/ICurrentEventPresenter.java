/*
 * Presenter with two loads, all events and upcoming events, plus the IPresenter lifecycle.
 */
package com.pelvaro.app.presenter.ipresenter;

public interface ICurrentEventPresenter extends IPresenter {

    void getAllEvents();

    void getUpComingEvent();
}
