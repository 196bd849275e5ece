/*
 * Fetches a single event by id for a single-event view. getCurrentEvent checks the network, then
 * calls SingleEventModel with tag 1, and the constructor's listener delivers the list result to
 * getEventSucess. Offline, only the view's network message appears. No progress bar is involved,
 * and failures show the exception text unless it is null.
 */
package com.pelvaro.app.presenter;

import com.pelvaro.app.model.SingleEventModel;
import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.presenter.ipresenter.ISingleEventPresenter;
import com.pelvaro.app.view.iview.ISingleEventView;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class SingleEventPresenter extends BasePresenter implements ISingleEventPresenter {
    SingleEventModel singleEventModel;
    private ISingleEventView iSingleEventView;

    public SingleEventPresenter(ISingleEventView iSingleEventView) {
        super(iSingleEventView);
        this.iSingleEventView = iSingleEventView;
        IBaseModelListener<EventsResponse> iBaseModelListener = new IBaseModelListener<EventsResponse>() {
            @Override
            public void onSuccessfulApi(long tag, EventsResponse eventsResponse) {

            }

            // Every list result goes to the view regardless of tag or size, while the
            // single-object and map callbacks ignore their data.
            @Override
            public void onSuccessfulApi(long tag, List<EventsResponse> dataList) {

                iSingleEventView.getEventSucess(dataList);


            }

            @Override
            public void onSuccessfulApi(long tag, HashMap<String, String> mHashMap) {


            }

            @Override
            public void onFailureApi(long tag, CustomException exception) {
                if (exception.getException() != null) {
                    iSingleEventView.showSnackBar(exception.getException());
                }
            }

            // Unlike onFailureApi, this passes the exception text on without checking it for null.
            @Override
            public void onUnauthorizedSession(long tag, CustomException exception) {
                iSingleEventView.showSnackBar(exception.getException());

            }
        };

        singleEventModel = new SingleEventModel(iBaseModelListener);

    }


    @Override
    public void getCurrentEvent(String eventId) {
        if (iSingleEventView.getCodeSnippet().hasNetworkConnection()) {
            // The event id is passed through as given, and this class does not check it for null
            // or empty.
            singleEventModel.getSingleEvents(1L,eventId);


        } else
            iSingleEventView.showNetworkMessage();
    }
}
