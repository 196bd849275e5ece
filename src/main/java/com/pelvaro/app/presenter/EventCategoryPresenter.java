/*
 * Requests event categories for an event-category view from EventCategoryModel and passes the
 * resulting list to getEventSucess. No progress bar is used. The listener built in the constructor
 * forwards list results for any tag and shows a snackbar on failure or on an unauthorized session.
 * The single-object and map callbacks do nothing.
 */
package com.pelvaro.app.presenter;

import com.pelvaro.app.model.EventCategoryModel;
import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.presenter.ipresenter.IEventCategoryPresenter;
import com.pelvaro.app.view.iview.IEventscategoryView;
import com.pelvaro.common.Constant;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class EventCategoryPresenter extends BasePresenter implements IEventCategoryPresenter {
    EventCategoryModel eventCategoryModel;
    private IEventscategoryView iEventscategoryView;

    public EventCategoryPresenter(IEventscategoryView iEventscategoryView) {
        super(iEventscategoryView);
        this.iEventscategoryView = iEventscategoryView;
        IBaseModelListener<EventsResponse> iBaseModelListener = new IBaseModelListener<EventsResponse>() {
            @Override
            public void onSuccessfulApi(long tag, EventsResponse eventsResponse) {

            }

            // The tag is not checked, so every list result goes straight to the view, whether it
            // is empty or not.
            @Override
            public void onSuccessfulApi(long tag, List<EventsResponse> dataList) {
                iEventscategoryView.getEventSucess(dataList);


            }

            @Override
            public void onSuccessfulApi(long tag, HashMap<String, String> mHashMap) {


            }

            @Override
            public void onFailureApi(long tag, CustomException exception) {
                // A null exception text shows nothing, and UN_PROCESSED_ENTITY gets a fixed
                // message in place of the text.
                if (exception.getException() != null) {
                    if (exception.getCode() == Constant.ErrorCode.UN_PROCESSED_ENTITY) {
                        iEventscategoryView.showSnackBar("The email has already been taken.");
                    } else
                        iEventscategoryView.showSnackBar(exception.getException());
                }
            }

            @Override
            public void onUnauthorizedSession(long tag, CustomException exception) {
                iEventscategoryView.showSnackBar(exception.getException());

            }
        };

        eventCategoryModel = new EventCategoryModel(iBaseModelListener);

    }


    @Override
    public void getEventCaregory() {

        // Offline, no request is sent and the view shows its network message instead.
        if (iEventscategoryView.getCodeSnippet().hasNetworkConnection()) {
            eventCategoryModel.getEventCategory(1L);


        } else
            iEventscategoryView.showNetworkMessage();
    }
}
