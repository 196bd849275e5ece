/*
 * Loads event lists for the all-events view through CurrentEventModel and uses the tag to tell two
 * requests apart. getAllEvents sends tag 1 after a network check and shows the progress bar, while
 * getUpComingEvent sends tag 2 with neither. List results come back through the listener built in
 * the constructor and are routed by that tag.
 */
package com.pelvaro.app.presenter;

import com.pelvaro.app.model.CurrentEventModel;
import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.presenter.ipresenter.ICurrentEventPresenter;
import com.pelvaro.app.view.iview.IAllEventsView;
import com.pelvaro.common.Constant;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class CurrentEventPresenter extends BasePresenter implements ICurrentEventPresenter {
    CurrentEventModel currentEventModel;
    private IAllEventsView iCurrentEventsView;

    public CurrentEventPresenter(IAllEventsView iCurrentEventsView) {
        super(iCurrentEventsView);
        this.iCurrentEventsView = iCurrentEventsView;
        IBaseModelListener<EventsResponse> iBaseModelListener = new IBaseModelListener<EventsResponse>() {
            @Override
            public void onSuccessfulApi(long tag, EventsResponse currentEventsResponse) {

            }

            @Override
            public void onSuccessfulApi(long tag, List<EventsResponse> dataList) {
                // Only tag 1 dismisses the progress bar, because only getAllEvents shows it; tag
                // 2, for example, lands in getUpcomingEventSucess and leaves the bar as it is.
                if (tag == 1) {
                    iCurrentEventsView.dismissProgressbar();
                    iCurrentEventsView.getAllEventSucess(dataList);
                }
                else
                    iCurrentEventsView.getUpcomingEventSucess(dataList);


            }

            @Override
            public void onSuccessfulApi(long tag, HashMap<String, String> mHashMap) {


            }

            @Override
            public void onFailureApi(long tag, CustomException exception) {
                // Failures dismiss the progress bar for any tag, then show the exception text, a
                // fixed message for UN_PROCESSED_ENTITY, or nothing when the text is null.
                iCurrentEventsView.dismissProgressbar();

                if (exception.getException() != null) {
                    if (exception.getCode() == Constant.ErrorCode.UN_PROCESSED_ENTITY) {
                        iCurrentEventsView.showSnackBar("The email has already been taken.");
                    } else
                        iCurrentEventsView.showSnackBar(exception.getException());
                }
            }

            @Override
            public void onUnauthorizedSession(long tag, CustomException exception) {
                iCurrentEventsView.dismissProgressbar();
                iCurrentEventsView.showSnackBar(exception.getException());

            }
        };

        currentEventModel = new CurrentEventModel(iBaseModelListener);

    }

    @Override
    public void getAllEvents() {
        if (iCurrentEventsView.getCodeSnippet().hasNetworkConnection()) {
            iCurrentEventsView.showProgressbar();

            // This 1L must match the tag == 1 branch in the list callback.
            currentEventModel.getAllEvents(1L);

        } else
            iCurrentEventsView.showNetworkMessage();
    }

    @Override
    public void getUpComingEvent() {

        // The 2L tag falls into the else branch of the list callback, and no progress bar is shown
        // for this request.
        currentEventModel.getUpcomigEvents(2L);


    }
}
