/*
 * Fetches charity data for a charity view. getCharity checks the network, shows the progress bar
 * and calls CharityModel with tag 1. The model answers through the listener made in the
 * constructor. Every success callback dismisses the progress bar, and only the single-object one
 * passes data, to geCharitySucess. The failure and unauthorized-session callbacks also dismiss it
 * and show a snackbar.
 */
package com.pelvaro.app.presenter;

import com.pelvaro.app.model.CharityModel;
import com.pelvaro.app.model.dto.response.CharityResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.presenter.ipresenter.ICharityPresenter;
import com.pelvaro.app.view.iview.ICharityView;
import com.pelvaro.common.Constant;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class CharityPresnter extends BasePresenter implements ICharityPresenter {
    private ICharityView iCharityView;
    CharityModel charityModel;

    public CharityPresnter(ICharityView iCharityView) {
        super(iCharityView);
        this.iCharityView = iCharityView;
        // Anonymous listener handed to CharityModel; it captures the constructor's view parameter,
        // which is the same object stored in the field.
        IBaseModelListener<CharityResponse> iBaseModelListener = new IBaseModelListener<CharityResponse>() {
            @Override
            public void onSuccessfulApi(long tag, CharityResponse charityResponse) {
                // The view receives the response before the progress bar is dismissed, so the bar
                // is still visible while geCharitySucess runs.
                iCharityView.geCharitySucess(charityResponse);
                iCharityView.dismissProgressbar();


            }

            @Override
            public void onSuccessfulApi(long tag, List<CharityResponse> dataList) {
                iCharityView.dismissProgressbar();


            }

            @Override
            public void onSuccessfulApi(long tag, HashMap<String, String> mHashMap) {
                iCharityView.dismissProgressbar();


            }

            @Override
            public void onFailureApi(long tag, CustomException exception) {
                iCharityView.dismissProgressbar();
                // Nothing is shown when the exception has no text, and an UN_PROCESSED_ENTITY code
                // gets a fixed message in place of that text.
                if (exception.getException() != null) {
                    if (exception.getCode() == Constant.ErrorCode.UN_PROCESSED_ENTITY) {
                        iCharityView.showSnackBar("The email has already been taken.");
                    } else
                        iCharityView.showSnackBar(exception.getException());
                }
            }

            @Override
            public void onUnauthorizedSession(long tag, CustomException exception) {
                iCharityView.dismissProgressbar();
                iCharityView.showSnackBar(exception.getException());

            }
        };

        charityModel = new CharityModel(iBaseModelListener);

    }


    @Override
    public void getCharity() {
        // The progress bar is shown only when a request is sent, and the listener callbacks
        // dismiss it.
        if (iCharityView.getCodeSnippet().hasNetworkConnection()) {
            iCharityView.showProgressbar();

            charityModel.getCharity(1);


        } else
            iCharityView.showNetworkMessage();
    }
}
