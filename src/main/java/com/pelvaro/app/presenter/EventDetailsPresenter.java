/*
 * Loads one event by id for an event-details view. getCurrentEvent checks the network and asks
 * SingleEventDetailsModel with tag 1, and the listener built in the constructor hands the list
 * result to getEventSucess. No progress bar is shown or dismissed here. Failures show the
 * exception text when it is non-null, with no special case for error codes.
 */
package com.pelvaro.app.presenter;

import com.pelvaro.app.model.SingleEventDetailsModel;
import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.presenter.ipresenter.IEventsDetailsPresenter;
import com.pelvaro.app.view.iview.IEventsDetailsView;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class EventDetailsPresenter extends BasePresenter implements IEventsDetailsPresenter {
    SingleEventDetailsModel singleEventDetailsModel;
    private IEventsDetailsView iSingleEventsDetailsView;

    public EventDetailsPresenter(IEventsDetailsView iSingleEventsDetailsView) {
        super(iSingleEventsDetailsView);
        this.iSingleEventsDetailsView = iSingleEventsDetailsView;
        IBaseModelListener<EventsResponse> iBaseModelListener = new IBaseModelListener<EventsResponse>() {
            @Override
            public void onSuccessfulApi(long tag, EventsResponse eventsResponse) {

            }

            // The result arrives as a list even though a single event id is requested, and it is
            // passed on without checking its size or the tag.
            @Override
            public void onSuccessfulApi(long tag, List<EventsResponse> dataList) {

                iSingleEventsDetailsView.getEventSucess(dataList);


            }

            @Override
            public void onSuccessfulApi(long tag, HashMap<String, String> mHashMap) {


            }

            @Override
            public void onFailureApi(long tag, CustomException exception) {
                if (exception.getException() != null) {
                    iSingleEventsDetailsView.showSnackBar(exception.getException());
                }
            }

            // An unauthorized session shows the exception text without the null check that
            // ordinary failures get.
            @Override
            public void onUnauthorizedSession(long tag, CustomException exception) {
                iSingleEventsDetailsView.showSnackBar(exception.getException());

            }
        };

        singleEventDetailsModel = new SingleEventDetailsModel(iBaseModelListener);

    }


    @Override
    public void getCurrentEvent(String eventId) {
        if (iSingleEventsDetailsView.getCodeSnippet().hasNetworkConnection()) {
            singleEventDetailsModel.getSingleEvents(1L,eventId);


        } else
            iSingleEventsDetailsView.showNetworkMessage();
    }
}
