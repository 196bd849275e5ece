/*
 * Shows a list of events loaded by WorshipCategoryPresenter. A shimmer placeholder runs while
 * loading, an error view appears when there is nothing to show, a search bar filters by event name
 * and a floating button scrolls back to the top. onViewCreated hides four header views and calls
 * setUp, which requests the data; the presenter answers through getEventSucess, which builds the
 * adapter and keeps a copy of the list. filter depends on that copy and on the adapter, so queries
 * typed before a non-empty result arrives do nothing.
 */
package com.pelvaro.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvaro.app.R;
import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.presenter.WorshipCategoryPresenter;
import com.pelvaro.app.presenter.ipresenter.IWorshipCategoryPresenter;
import com.pelvaro.app.view.adapter.EventsAdapter;
import com.pelvaro.app.view.iview.IWorshipCategoryView;
import com.pelvaro.library.materialsearchbar.MaterialSearchBar;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class WorshipFragment extends BaseFragment implements IWorshipCategoryView, MaterialSearchBar.OnSearchActionListener {

    @BindView(R.id.searchBar)
    MaterialSearchBar searchBar;
    @BindView(R.id.layout_toolbar)
    ConstraintLayout layout_toolbar;
    @BindView(R.id.txt_upcoming_layout)
    TextView txt_upcoming_layout;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.error_img)
    ConstraintLayout error_img;

    @BindView(R.id.view_eventslist)
    View view_eventslist;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Both stay null until a non-empty result arrives, which is the condition filter checks before
     * doing anything.
     */
    EventsAdapter currentEventAdapter;
    /**
     * Filtering always matches against this full list, so deleting characters from a query brings
     * back events that an earlier query hid.
     */
    List<EventsResponse> list_filter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These header views exist in the shared layout but are not used in this screen.
        layout_toolbar.setVisibility(View.GONE);
        txt_upcoming_layout.setVisibility(View.GONE);
        view_eventslist.setVisibility(View.GONE);
        img_arrow.setVisibility(View.GONE);

        setUp();
        searchBar.setOnSearchActionListener(this);
        // Each keystroke filters the list, so results narrow as the user types without needing to
        // confirm.
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The presenter is held only in this local variable and gets the fragment's arguments, which
     * are null if none were set. Its answer arrives through getEventSucess.
     */
    private void setUp() {
        IWorshipCategoryPresenter worshipCategoryPresenter = new WorshipCategoryPresenter(this);
        worshipCategoryPresenter.onCreatePresenter(getArguments());
        worshipCategoryPresenter.getWorshipCaregory();

    }

    @Override
    int attachLayout() {
        return R.layout.layout_events_list;
    }

    @Override
    public void getEventSucess(List<EventsResponse> eventsResponseList) {
        // The callback may arrive after the fragment has left its activity, in which case no view
        // is touched.
        if (this.isAdded()) {
            // Any exception while stopping the shimmer is only printed, and loading continues.
            try {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the result is empty, only the error view is shown, and list_filter and the
            // adapter keep their earlier values (null on a first load).
            if (eventsResponseList.size() > 0) {
                // keep the full list so the search filter has a source
                list_filter = new ArrayList<>(eventsResponseList);
                // The adapter gets the presenter's list itself, while list_filter holds the
                // separate copy.
                currentEventAdapter = new EventsAdapter(eventsResponseList, getContext());
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                if (currentEventAdapter != null && currentEventAdapter.getItemCount() > 0) {
                    error_img.setVisibility(View.GONE);
                    recyclerView.setAdapter(currentEventAdapter);
                } else {
                    error_img.setVisibility(View.VISIBLE);
                }

                // The fab appears once the first visible position is 2 or more. For example, with
                // item 1 at the top it stays hidden, and with item 2 at the top it shows.
                recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisible = manager.findFirstVisibleItemPosition();

                        if (firstVisible > 1)
                            fab.setVisibility(View.VISIBLE);
                        else
                            fab.setVisibility(View.GONE);
                    }
                });

                // get(0) is reached only inside the size > 0 branch.
                Log.e("getEventSucess", "getEventSucess: " + eventsResponseList.get(0).getEventName());

            } else {
                error_img.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts on every resume, including after getEventSucess has stopped and hidden the
        // container.
        mShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    @OnClick({R.id.fab})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // As the list scrolls back, the scroll listener hides the fab once the first
                // visible position drops to 1 or below.
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onSearchStateChanged(boolean enabled) {


    }

    @Override
    public void onSearchConfirmed(CharSequence text) {
        // A confirmed search applies the same filter as typing.
        filter(text.toString());

    }

    @Override
    public void onButtonClicked(int buttonCode) {

    }

    private void startSearch(String text, boolean b, Object coord, boolean isFirstTime) {
        filter(text);


    }

    /**
     * Matches case-insensitively with the default locale: the query "gos" keeps "Sunday Gospel"
     * because "sunday gospel" contains it. An empty query keeps every event, because every name
     * contains the empty string.
     */
    void filter(String text) {
        // nothing to filter until the events have been loaded
        if (list_filter == null || currentEventAdapter == null) {
            return;
        }
        String query = text.toLowerCase();
        List<EventsResponse> temp = new ArrayList();
        for (EventsResponse d : list_filter) {
            if (d.getEventName().toLowerCase().contains(query)) {
                temp.add(d);
            }
        }
        //update recyclerview
        currentEventAdapter.updateList(temp);
    }


}
