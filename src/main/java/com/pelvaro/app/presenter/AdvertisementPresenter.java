/*
 * Connects an advertisement view to AdvertisementModel. getImage checks the network, shows the
 * progress bar and asks the model for an image with tag 3. The model reports back through the
 * listener built in the constructor. Every listener callback dismisses the progress bar. Only the
 * single-object success passes data on, to getImageSuccess, while failures show a snackbar.
 */
package com.pelvaro.app.presenter;

import com.pelvaro.app.model.AdvertisementModel;
import com.pelvaro.app.model.dto.response.AdvertisementResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.presenter.ipresenter.IAdvertisementPresenter;
import com.pelvaro.app.view.iview.IAdvertisementView;
import com.pelvaro.common.Constant;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class AdvertisementPresenter extends BasePresenter implements IAdvertisementPresenter {
    AdvertisementModel advertisementModel;
    private IAdvertisementView iAdvertisementView;

    public AdvertisementPresenter(IAdvertisementView iAdvertisementView) {
        super(iAdvertisementView);
        this.iAdvertisementView = iAdvertisementView;
        // The listener is an anonymous class that captures the constructor parameter, so its
        // callbacks reach the same view object that the super call bound.
        IBaseModelListener<AdvertisementResponse> iBaseModelListener = new IBaseModelListener<AdvertisementResponse>() {
            @Override
            public void onSuccessfulApi(long tag, AdvertisementResponse advertisementResponse) {
                iAdvertisementView.dismissProgressbar();
                iAdvertisementView.getImageSuccess(advertisementResponse);

            }

            @Override
            public void onSuccessfulApi(long tag, List<AdvertisementResponse> dataList) {
                iAdvertisementView.dismissProgressbar();


            }

            @Override
            public void onSuccessfulApi(long tag, HashMap<String, String> mHashMap) {
                iAdvertisementView.dismissProgressbar();


            }

            @Override
            public void onFailureApi(long tag, CustomException exception) {
                iAdvertisementView.dismissProgressbar();
                // A failure with no exception text shows nothing, and an UN_PROCESSED_ENTITY code
                // shows a fixed message in place of the exception text.
                if (exception.getException() != null) {
                    if (exception.getCode() == Constant.ErrorCode.UN_PROCESSED_ENTITY) {
                        iAdvertisementView.showSnackBar("The email has already been taken.");
                    } else
                        iAdvertisementView.showSnackBar(exception.getException());
                }
            }

            @Override
            public void onUnauthorizedSession(long tag, CustomException exception) {
                iAdvertisementView.dismissProgressbar();
                iAdvertisementView.showSnackBar(exception.getException());

            }
        };

        advertisementModel = new AdvertisementModel(iBaseModelListener);

    }


    @Override
    public void getImage(String url) {
        // Offline, no request is made and the progress bar is never shown, so no callback is
        // needed to dismiss it.
        if (iAdvertisementView.getCodeSnippet().hasNetworkConnection()) {
            iAdvertisementView.showProgressbar();
            advertisementModel.getImage(3,url);
        } else
            iAdvertisementView.showNetworkMessage();
    }
}
