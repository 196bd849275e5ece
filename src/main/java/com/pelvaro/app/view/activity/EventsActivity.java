/*
 * Opened through getStartIntent, it titles the screen from the date and count extras, builds a
 * SingleEventPresenter with itself as the view and asks for that date's events. getEventSucess
 * then puts the list into an EventsAdapter.
 */
package com.pelvaro.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelvaro.app.R;
import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.presenter.SingleEventPresenter;
import com.pelvaro.app.presenter.ipresenter.ISingleEventPresenter;
import com.pelvaro.app.view.adapter.EventsAdapter;
import com.pelvaro.app.view.iview.ISingleEventView;

import java.util.List;

/**
 * Lists the events of one calendar date, loaded by the presenter; a row opens its details.
 */
public class EventsActivity extends BaseActivity implements ISingleEventView {
    /**
     * getStartIntent and onCreate share these keys; changing one side alone breaks the extras.
     */
    private static final String EXTRA_DATE = "date";
    private static final String EXTRA_COUNT = "count";
    RecyclerView recyclerView;

    /**
     * date is "yyyy-MM-dd"; count is the number of events the calendar marks on it.
     */
    public static Intent getStartIntent(Context context, String date, int count) {
        Intent intent = new Intent(context, EventsActivity.class);
        intent.putExtra(EXTRA_DATE, date);
        intent.putExtra(EXTRA_COUNT, count);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout, so the findViewById calls below find views only after
        // it.
        super.onCreate(savedInstanceState);
        String date = getIntent().getStringExtra(EXTRA_DATE);
        TextView txt_title = findViewById(R.id.txt_title);
        // A missing count reads as 0; with date "2018-12-05" and count 3, events_on_date gets
        // those two values as its arguments.
        txt_title.setText(getString(R.string.events_on_date, date, getIntent().getIntExtra(EXTRA_COUNT, 0)));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ISingleEventPresenter iSingleEventPresenter = new SingleEventPresenter(this);
        // The presenter gets the same extras that this activity was started with.
        iSingleEventPresenter.onCreatePresenter(getIntent().getExtras());
        // The date string is passed where the presenter expects an event id.
        iSingleEventPresenter.getCurrentEvent(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_events;
    }

    @Override
    public void getEventSucess(List<EventsResponse> list) {
        // Each answer builds a new adapter, replacing any list shown before.
        recyclerView.setAdapter(new EventsAdapter(list, this));
    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void logout() {

    }
}
