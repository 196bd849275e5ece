/*
 * Lists events with a search bar. Once its view exists, it hides the toolbar and header views,
 * starts loading through EventCategoryPresenter, and filters on each text change. getEventSucess
 * stops the shimmer placeholder and then either fills the list and keeps the full result as the
 * filter source, or shows the error image when nothing came back. filter builds a sublist by
 * case-insensitive name match and hands it to the adapter, leaving list_filter intact, so clearing
 * the text shows every event again. A floating button appears once the list is scrolled past its
 * second item and scrolls the list back to the top.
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
import com.pelvaro.app.presenter.EventCategoryPresenter;
import com.pelvaro.app.presenter.ipresenter.IEventCategoryPresenter;
import com.pelvaro.app.view.adapter.EventsAdapter;
import com.pelvaro.app.view.iview.IEventscategoryView;
import com.pelvaro.library.materialsearchbar.MaterialSearchBar;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class EventsFragment extends BaseFragment implements IEventscategoryView, MaterialSearchBar.OnSearchActionListener {
    @BindView(R.id.searchBar)
    MaterialSearchBar searchBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    IEventCategoryPresenter iEventCategoryPresenter;
    /**
     * The full, unfiltered result of the last non-empty load; filter reads it and never changes
     * it.
     */
    List<EventsResponse> list_filter;

    /**
     * Adapter shown in the list; filter swaps its items through updateList instead of replacing
     * the adapter.
     */
    EventsAdapter currentEventAdapter;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.error_img)
    ConstraintLayout error_img;
    @BindView(R.id.view_eventslist)
    View view_eventslist;
    @BindView(R.id.layout_toolbar)
    ConstraintLayout layout_toolbar;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    @BindView(R.id.txt_upcoming_layout)
    TextView txt_upcoming_layout;
    private List<String> lastSearches;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden before loading starts; nothing in this class shows them again.
        layout_toolbar.setVisibility(View.GONE);
        txt_upcoming_layout.setVisibility(View.GONE);
        view_eventslist.setVisibility(View.GONE);
        img_arrow.setVisibility(View.GONE);

        setUp();
        searchBar.setOnSearchActionListener(this);
        // Filters on every keystroke, so typing narrows the list without confirming the search.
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


    private void setUp() {
        iEventCategoryPresenter = new EventCategoryPresenter(this);
        iEventCategoryPresenter.onCreatePresenter(getArguments());
        iEventCategoryPresenter.getEventCaregory();

    }

    @Override
    int attachLayout() {
        return R.layout.layout_events_list;
    }

    @Override
    public void getEventSucess(List<EventsResponse> eventsResponses) {
        if (isAdded()) {
            try {
                // Wrapped so that a failure to stop the placeholder does not keep the loaded
                // events from being shown; any exception is only printed.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On an empty result only the error image is shown, and list_filter and the adapter
            // keep their previous values (null before the first load, when search does nothing).
            if (eventsResponses.size() > 0) {
                list_filter = eventsResponses;
                currentEventAdapter = new EventsAdapter(eventsResponses, getContext());
                // Fixed size lets the list skip re-measuring itself when the adapter's items
                // change.
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setFilterTouchesWhenObscured(true);
                // When the adapter reports items, this hides any error image left from an earlier
                // empty load.
                if (currentEventAdapter != null && currentEventAdapter.getItemCount() > 0) {
                    error_img.setVisibility(View.GONE);
                    recyclerView.setAdapter(currentEventAdapter);
                }
                recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int first_visible_position = layoutManager.findFirstVisibleItemPosition();

                        // Example: when position 2, the third row, is the top visible item, the
                        // button shows; at positions 0 and 1 it hides.
                        if (first_visible_position > 1) {
                            fab.setVisibility(View.VISIBLE);
                        } else {
                            fab.setVisibility(View.GONE);

                        }
                    }
                });

                // Index 0 exists here because this branch runs only for a non-empty list.
                Log.e("getEventSucess", "getEventSucess: " + eventsResponses.get(0).getEventName());
            } else {
                error_img.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    public void onButtonClicked(int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on every resume, even after a load has hidden the container; onPause stops it
        // again.
        mShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause, the reverse of onResume, where it starts after
        // super.onResume.
        mShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    @OnClick(R.id.fab)
    public void onClicked(View view) {
        if (view.getId() == R.id.fab) {
            recyclerView.smoothScrollToPosition(0);
        }

    }

    @Override
    public void onSearchStateChanged(boolean enabled) {
        // Opening the search bar reloads the events, and the new result replaces list_filter and
        // the adapter. Closing it does nothing, so the list keeps the last filter applied.
        if (enabled) {
            iEventCategoryPresenter.getEventCaregory();
        }
    }

    @Override
    public void onSearchConfirmed(CharSequence text) {
        // Confirming applies the same filter that typing does.
        filter(text.toString());
    }

    private void startSearch(String text, boolean enabled, Object data, boolean isOrientationChange) {
        filter(text);
    }

    void filter(String text) {
        // nothing to filter until the events have been loaded
        if (list_filter == null || currentEventAdapter == null) {
            return;
        }
        List<EventsResponse> temp = new ArrayList();
        for (EventsResponse d : list_filter) {
            // Case-insensitive substring match on the event name. For example, "jazz" matches
            // "Jazz Night" and "Late JAZZ", and empty text matches every event. An event whose
            // getEventName returns null makes this line throw.
            if (d.getEventName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        //update recyclerview
        currentEventAdapter.updateList(temp);
    }

}
