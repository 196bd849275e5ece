/*
 * Once its view exists, it sets up the list, makes a GiftIdeasPresenter with itself as the view,
 * passes the fragment arguments to onCreatePresenter and asks for gift ideas. The answer arrives
 * later in getGiftIdeasSucess, which fills the list with GiftIdeasAdapter cards.
 */
package com.pelvaro.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvaro.app.R;
import com.pelvaro.app.model.dto.response.GiftIdeasResponse;
import com.pelvaro.app.presenter.GiftIdeasPresenter;
import com.pelvaro.app.presenter.ipresenter.IGiftIdeasPresenter;
import com.pelvaro.app.view.adapter.GiftIdeasAdapter;
import com.pelvaro.app.view.iview.IGiftIdeasView;

/**
 * Lists the gift ideas of the web service as cards that open their link.
 */
public class GiftIdeasFragment extends BaseFragment implements IGiftIdeasView {
    RecyclerView recyclerView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list lives in the layout that attachLayout names, fragment_gift_ideas.
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        IGiftIdeasPresenter iGiftIdeasPresenter = new GiftIdeasPresenter(this);
        // The presenter is set up before the load request below, the same order EventsActivity
        // uses.
        iGiftIdeasPresenter.onCreatePresenter(getArguments());
        iGiftIdeasPresenter.getGiftIdeas();
    }

    @Override
    int attachLayout() {
        return R.layout.fragment_gift_ideas;
    }

    @Override
    public void getGiftIdeasSucess(GiftIdeasResponse giftIdeasResponse) {
        // The answer can arrive after the fragment has left its activity; isAdded skips it then,
        // because getActivity would return null.
        if (isAdded()) {
            recyclerView.setAdapter(new GiftIdeasAdapter(getActivity(), giftIdeasResponse.getContent()));
        }
    }

    /**
     * This screen asks for no banners.
     */
    @Override
    public void getBannerSucess(GiftIdeasResponse giftIdeasResponse) {

    }
}
