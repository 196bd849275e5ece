/*
 * Requests worship categories for a worship-category view from WorshipCategoryModel and delivers
 * the returned list, typed as EventsResponse, to getEventSucess. The network is checked before the
 * request with tag 1, and offline the view shows its network message. The listener built in the
 * constructor shows no progress bar and surfaces failures and unauthorized sessions as snackbars.
 */
package com.pelvaro.app.presenter;

import com.pelvaro.app.model.WorshipCategoryModel;
import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.presenter.ipresenter.IWorshipCategoryPresenter;
import com.pelvaro.app.view.iview.IWorshipCategoryView;
import com.pelvaro.common.Constant;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class WorshipCategoryPresenter extends BasePresenter implements IWorshipCategoryPresenter {
    WorshipCategoryModel worshipCategoryModel;
    private IWorshipCategoryView iWorshipCategoryView;

    public WorshipCategoryPresenter(IWorshipCategoryView iWorshipCategoryView) {
        super(iWorshipCategoryView);
        this.iWorshipCategoryView = iWorshipCategoryView;
        IBaseModelListener<EventsResponse> iBaseModelListener = new IBaseModelListener<EventsResponse>() {
            @Override
            public void onSuccessfulApi(long tag, EventsResponse eventsResponse) {

            }

            // List results for any tag are forwarded unchanged, while single-object and map
            // results are dropped.
            @Override
            public void onSuccessfulApi(long tag, List<EventsResponse> dataList) {

                iWorshipCategoryView.getEventSucess(dataList);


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
                        iWorshipCategoryView.showSnackBar("The email has already been taken.");
                    } else
                        iWorshipCategoryView.showSnackBar(exception.getException());
                }
            }

            @Override
            public void onUnauthorizedSession(long tag, CustomException exception) {
                // Shows the exception text directly, without the null check applied to ordinary
                // failures.
                iWorshipCategoryView.showSnackBar(exception.getException());

            }
        };

        worshipCategoryModel = new WorshipCategoryModel(iBaseModelListener);

    }


    @Override
    public void getWorshipCaregory() {

        if (iWorshipCategoryView.getCodeSnippet().hasNetworkConnection()) {
            worshipCategoryModel.getWorshipCategory(1L);


        } else
            iWorshipCategoryView.showNetworkMessage();
    }
}
