/*
 * Presenter that loads event data for the given eventId, plus the IPresenter lifecycle.
 */
package com.pelvaro.app.presenter.ipresenter;

public interface IEventsDetailsPresenter extends IPresenter {

    void getCurrentEvent(String eventId);
}
