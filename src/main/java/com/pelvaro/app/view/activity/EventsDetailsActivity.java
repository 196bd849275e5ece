/*
 * Shows one event's details. The caller passes a list and a date through getStartIntent, which
 * keeps them in static fields rather than in the intent. On create, the views are bound and a
 * presenter is made. Then either the first event of the passed list is shown at once, or, for an
 * empty list, the presenter is asked for the event of the stored date and answers through
 * getEventSucess. setValues fills the text views, sizes the app bar, loads the image, and stops
 * and hides the shimmer placeholder, which also starts and stops with resume and pause.
 */
package com.pelvaro.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvaro.app.R;
import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.presenter.EventDetailsPresenter;
import com.pelvaro.app.presenter.ipresenter.IEventsDetailsPresenter;
import com.pelvaro.app.utils.CodeSnippet;
import com.pelvaro.app.view.iview.IEventsDetailsView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class EventsDetailsActivity extends BaseActivity implements IEventsDetailsView {
    /**
     * Shared by every instance and replaced by each getStartIntent call, so onCreate reads
     * whatever was stored last.
     */
    private static List<EventsResponse> list_event = new ArrayList<>();
    Context context = this;
    IEventsDetailsPresenter iEventsDetailsPresenter;
    /**
     * Date handed to the presenter when the stored list is empty.
     */
    static String event_date = "";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_event)
    ImageView img_event;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.txt_sub_location)
    TextView txt_sub_location;
    @BindView(R.id.txt_about)
    TextView txt_about;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.shimmer_view_layout)
    ShimmerFrameLayout mShimmerViewlayout;

    private float expandedScale;
    private float collapsedScale;

    /**
     * The returned intent carries no extras. The list and date reach onCreate only through the
     * static fields, so this must be called before the activity starts.
     */
    public static Intent getStartIntent(Context context, List<EventsResponse> list, String data) {
        list_event = list;
        event_date = data;
        Intent intent = new Intent(context, EventsDetailsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because setUp's later steps, the shimmer calls and setValues all use
        // the bound views.
        ButterKnife.bind(this);
        setUp();
        if (list_event.size() > 0) {
            try {
                mShimmerViewlayout.startShimmerAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setValues(list_event);
        } else {
            iEventsDetailsPresenter.getCurrentEvent(event_date);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_events_details;
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Reads only element 0, so the list must hold at least one event; an empty list throws
     * IndexOutOfBoundsException.
     */
    private void setValues(List<EventsResponse> event_list) {
        txt_title.setText(event_list.get(0).getEventName());
        try {
            // The same start and end date, compared ignoring case, gives one month-day pair.
            // Otherwise a range is shown: start month M1 day D1 and end M2 D2 give "M1 D1 - M2
            // D2". A ParseException from the helpers leaves txt_date as it was.
            if (event_list.get(0).getEventStartDate().equalsIgnoreCase(event_list.get(0).getEventEndDate()))
                txt_date.setText(CodeSnippet.getMonthFromDate(event_list.get(0).getEventStartDate()) + " " + CodeSnippet.getDayFromDate(event_list.get(0).getEventStartDate()));
            else
                txt_date.setText(CodeSnippet.getMonthFromDate(event_list.get(0).getEventStartDate()) + " " + CodeSnippet.getDayFromDate(event_list.get(0).getEventStartDate()) + " - " + CodeSnippet.getMonthFromDate(event_list.get(0).getEventEndDate()) + " " + CodeSnippet.getDayFromDate(event_list.get(0).getEventEndDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_time.setText(CodeSnippet.getFormatedDateTime(event_list.get(0).getEventStartTime()) + " - " + CodeSnippet.getFormatedDateTime(event_list.get(0).getEventEndTime()));
        txt_location.setText(event_list.get(0).getLocationName());
        txt_sub_location.setText(event_list.get(0).getLocationAddress());
        // Post content is rendered from HTML, and the movement method set next makes its links
        // respond to taps.
        txt_about.setText(Html.fromHtml(event_list.get(0).getPostContent()));
        txt_about.setMovementMethod(LinkMovementMethod.getInstance());
        if (event_list.get(0).getImageurl() == null || event_list.get(0).getImageurl().equalsIgnoreCase("")) {
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // With an image URL, the app bar gets full width and a fixed height of 1000 pixels,
            // and Glide shows the loading drawable as a thumbnail until the image arrives.
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    1000);
            app_bar_layout.setLayoutParams(layoutParams);
            Glide.with(context).load(event_list.get(0).getImageurl())
                    .thumbnail(
                            Glide.with(context).load(R.drawable.loading))
                    .into(img_event);
        }
        try {
            // Runs after either image branch, so the placeholder is hidden once the data is on
            // screen.
            mShimmerViewlayout.stopShimmerAnimation();
            mShimmerViewlayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setUp() {
        // The presenter keeps this view to call back on. The extras are null when the activity was
        // started from getStartIntent's intent, which adds none.
        iEventsDetailsPresenter = new EventDetailsPresenter(this);
        iEventsDetailsPresenter.onCreatePresenter(getIntent().getExtras());
    }


    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void getEventSucess(List<EventsResponse> list) {
        // Presenter callback for the date lookup; it fills the screen the same way a passed list
        // does.
        setValues(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        mShimmerViewlayout.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mShimmerViewlayout.stopShimmerAnimation();
        super.onPause();
    }
}
