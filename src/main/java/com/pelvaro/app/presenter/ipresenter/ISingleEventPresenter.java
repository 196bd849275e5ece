/*
 * Presenter for one event id; EventsActivity passes a "yyyy-MM-dd" date as that id.
 */
package com.pelvaro.app.presenter.ipresenter;

public interface ISingleEventPresenter extends IPresenter {

    void getCurrentEvent(String eventId);
}
