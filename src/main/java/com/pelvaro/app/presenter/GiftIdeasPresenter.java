/*
 * Presents gift ideas and ad banners from GiftIdeasModel to one of two view types, chosen by which
 * constructor runs. Each constructor stores only its own view and builds its own listener, so the
 * other view field stays null. getGiftIdeas sends tag 1 after a network check through the
 * gift-ideas view, and getAddBaners sends tag 2. Only single-object results carry data; the list
 * and map callbacks are empty.
 */
package com.pelvaro.app.presenter;

import com.pelvaro.app.model.GiftIdeasModel;
import com.pelvaro.app.model.dto.response.GiftIdeasResponse;
import com.pelvaro.app.model.listener.IBaseModelListener;
import com.pelvaro.app.presenter.ipresenter.IGiftIdeasPresenter;
import com.pelvaro.app.view.iview.IAllEventsView;
import com.pelvaro.app.view.iview.IGiftIdeasView;
import com.pelvaro.common.Constant;
import com.pelvaro.library.CustomException;

import java.util.HashMap;
import java.util.List;

public class GiftIdeasPresenter extends BasePresenter implements IGiftIdeasPresenter {
    GiftIdeasModel giftIdeasModel;
    private boolean ismainView = false;
    private IGiftIdeasView iGiftIdeasView;
    private IAllEventsView iAllEventsView;

    /**
     * With this constructor, tag 2 results go to getBannerSucess and all other single results go
     * to getGiftIdeasSucess.
     */
    public GiftIdeasPresenter(IGiftIdeasView iGiftIdeasView) {
        super(iGiftIdeasView);
        this.iGiftIdeasView = iGiftIdeasView;
        IBaseModelListener<GiftIdeasResponse> iBaseModelListener = new IBaseModelListener<GiftIdeasResponse>() {
            @Override
            public void onSuccessfulApi(long tag, GiftIdeasResponse giftIdeasResponse) {
                // An exception thrown by either view method is printed and swallowed here instead
                // of propagating to the model that called the listener.
                try {
                    if (tag == 2)
                        iGiftIdeasView.getBannerSucess(giftIdeasResponse);
                    else
                        iGiftIdeasView.getGiftIdeasSucess(giftIdeasResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onSuccessfulApi(long tag, List<GiftIdeasResponse> dataList) {


            }

            @Override
            public void onSuccessfulApi(long tag, HashMap<String, String> mHashMap) {


            }

            // Failures and unauthorized sessions only show a snackbar, and no progress bar is
            // hidden anywhere in this class.
            @Override
            public void onFailureApi(long tag, CustomException exception) {
                if (exception.getException() != null) {
                    if (exception.getCode() == Constant.ErrorCode.UN_PROCESSED_ENTITY) {
                        iGiftIdeasView.showSnackBar("The email has already been taken.");
                    } else
                        iGiftIdeasView.showSnackBar(exception.getException());
                }
            }

            @Override
            public void onUnauthorizedSession(long tag, CustomException exception) {
                iGiftIdeasView.showSnackBar(exception.getException());

            }
        };

        giftIdeasModel = new GiftIdeasModel(iBaseModelListener);

    }


    /**
     * Used for the all-events view. Every single-object result goes to getBannerSucess whatever
     * its tag, and the gift-ideas view field is left null.
     */
    public GiftIdeasPresenter(IAllEventsView iAllEventsView) {
        super(iAllEventsView);
        this.iAllEventsView = iAllEventsView;
        IBaseModelListener<GiftIdeasResponse> iBaseModelListener = new IBaseModelListener<GiftIdeasResponse>() {
            @Override
            public void onSuccessfulApi(long tag, GiftIdeasResponse giftIdeasResponse) {
                iAllEventsView.getBannerSucess(giftIdeasResponse);

            }

            @Override
            public void onSuccessfulApi(long tag, List<GiftIdeasResponse> dataList) {


            }

            @Override
            public void onSuccessfulApi(long tag, HashMap<String, String> mHashMap) {


            }

            @Override
            public void onFailureApi(long tag, CustomException exception) {
                // As in the other constructor, a null exception text shows nothing and
                // UN_PROCESSED_ENTITY gets a fixed message.
                if (exception.getException() != null) {
                    if (exception.getCode() == Constant.ErrorCode.UN_PROCESSED_ENTITY) {
                        iAllEventsView.showSnackBar("The email has already been taken.");
                    } else
                        iAllEventsView.showSnackBar(exception.getException());
                }
            }


            @Override
            public void onUnauthorizedSession(long tag, CustomException exception) {
                iAllEventsView.showSnackBar(exception.getException());

            }
        };

        giftIdeasModel = new GiftIdeasModel(iBaseModelListener);

    }

    @Override
    public void getGiftIdeas() {
        // This reads iGiftIdeasView, so the call requires the presenter to have been built with
        // the gift-ideas view constructor.
        if (iGiftIdeasView.getCodeSnippet().hasNetworkConnection()) {
            giftIdeasModel.getGiftIdeas(1);


        } else
            iGiftIdeasView.showNetworkMessage();
    }

    @Override
    public void getAddBaners(boolean isMainView) {

        // Tag 2 makes the gift-ideas listener call getBannerSucess, and the all-events listener
        // calls it for any tag; no network check is made before this request.
        giftIdeasModel.getAddBaners(2);
    }
}
