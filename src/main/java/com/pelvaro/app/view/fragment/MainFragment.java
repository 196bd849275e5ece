/*
 * Shows a home screen with today's date, a month calendar marked with events, a bottom sheet
 * listing upcoming events and an auto-advancing banner slider. onViewCreated fills the date
 * labels, builds both presenters, sets up the calendar and then asks for all events and for the
 * banners. The presenters answer through the IAllEventsView callbacks, which mark calendar days,
 * fill the list or start the slider. Opening the bottom sheet asks for upcoming events again on
 * each tap. Each callback first checks isAdded(), so a reply that comes once the fragment is
 * detached does nothing, and the slider Timer is cancelled in onDestroyView.
 */
package com.pelvaro.app.view.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvaro.app.R;
import com.pelvaro.app.model.dto.response.Content;
import com.pelvaro.app.model.dto.response.EventsResponse;
import com.pelvaro.app.model.dto.response.GiftIdeasResponse;
import com.pelvaro.app.presenter.CurrentEventPresenter;
import com.pelvaro.app.presenter.GiftIdeasPresenter;
import com.pelvaro.app.presenter.ipresenter.ICurrentEventPresenter;
import com.pelvaro.app.presenter.ipresenter.IGiftIdeasPresenter;
import com.pelvaro.app.utils.CodeSnippet;
import com.pelvaro.app.view.activity.EventsActivity;
import com.pelvaro.app.view.activity.EventsDetailsActivity;
import com.pelvaro.app.view.adapter.EventsAdapter;
import com.pelvaro.app.view.adapter.SliderAdapter;
import com.pelvaro.app.view.iview.IAllEventsView;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class MainFragment extends BaseFragment implements IAllEventsView {


    @BindView(R.id.txt_day)
    TextView txt_day;
    @BindView(R.id.txt_month)
    TextView txt_month;
    @BindView(R.id.txt_year)
    TextView txt_year;
    /**
     * Set once by getCurrentDate during onViewCreated from the device clock.
     */
    String today_date = "";
    String current_month_string = "";
    String current_month_number = "";
    String current_year = "";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_arrow)
    ImageView img_show_hide;
    @BindView(R.id.img_shadow)
    ImageView img_shadow;
    @BindView(R.id.bottom_sheet)
    ConstraintLayout layoutBottomSheet;
    @BindView(R.id.txt_upcoming_layout)
    TextView txt_upcoming_layout;


    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.error_img)
    ConstraintLayout error_img;

    @BindView(R.id.showPreviousMonthBut)
    ImageView showPreviousMonthBut;
    @BindView(R.id.showNextMonthBut)
    ImageView showNextMonthBut;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.calendarView)
    CompactCalendarView compactCalendarView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    EventsAdapter currentEventAdapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.indicator)
    TabLayout indicator;
    /**
     * Renders a day as four-digit year, two-digit month and two-digit day joined by hyphens. This
     * is the day key passed to the detail and list activities. With no locale given, it uses the
     * default locale.
     */
    private SimpleDateFormat dateFormatForDisplaying =
            new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Header text: a short month name, then " - ", then the four-digit year, in the device locale.
     * It is used for the title at start, on month scroll and on day click.
     */
    private SimpleDateFormat dateFormatForMonth =
            new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    IGiftIdeasPresenter iGiftIdeasPresenter;
    /**
     * Static, so it is shared by every MainFragment instance and outlives any one of them.
     * onDayClick hands it to EventsDetailsActivity.
     */
    private static List<EventsResponse> list_event = new ArrayList<>();
    /**
     * Rebuilt on each banner reply. SliderTimer reads its size to know when to wrap back to the
     * first page.
     */
    List<Content> list_content = new ArrayList<>();


    /**
     * Created in onViewCreated from the bottom sheet layout. onClicked uses it, so the sheet can
     * only be toggled after the view exists.
     */
    BottomSheetBehavior sheetBehavior;
    /**
     * Stays null until banners arrive. onDestroyView cancels it only if it was created.
     */
    Timer timer;

    @Override
    int attachLayout() {

        return R.layout.fragment_main;
    }

    /**
     * One handler serves six views. The binding class wires each of them to this method through a
     * debouncing listener.
     */
    @OnClick({R.id.txt_upcoming_layout, R.id.showNextMonthBut, R.id.showPreviousMonthBut, R.id.txt_title, R.id.fab, R.id.img_arrow})
    public void onClicked(View view) {

        switch (view.getId()) {

            case R.id.fab:
                recyclerView.smoothScrollToPosition(0);

                break;


            // Both the arrow and the "upcoming" label request upcoming events on every tap, then
            // flip the sheet. Any state other than expanded (collapsed, dragging, settling or
            // hidden) becomes expanded, and expanded becomes collapsed.
            case R.id.img_arrow:
            case R.id.txt_upcoming_layout:
                iCurrentEventPresenter.getUpComingEvent();

                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            // Tapping the month title moves one month forward, the same as the next button.
            case R.id.txt_title:
            case R.id.showNextMonthBut:
                compactCalendarView.scrollRight();
                break;
            case R.id.showPreviousMonthBut:
                compactCalendarView.scrollLeft();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Locks the host activity to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // The callback only swaps the arrow icon: down when expanded and up when collapsed. Other
        // states leave the icon as it was.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        img_show_hide.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.down_arrow));
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        img_show_hide.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.up_arrow));
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The presenters must exist before the two requests below and before any tap reaches
        // onClicked, which calls iCurrentEventPresenter.
        getCurrentDate();
        setUpPresenter();
        setCalendar();
        iCurrentEventPresenter.getAllEvents();
        iGiftIdeasPresenter.getAddBaners(true);

    }

    /**
     * Sets up Monday-first, left-to-right weeks that also show days of the neighbouring months. It
     * then titles the view with the month it currently displays and listens for day taps and month
     * scrolls.
     */
    private void setCalendar() {
        compactCalendarView.setUseThreeLetterAbbreviation(false);
        compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
        compactCalendarView.setIsRtl(false);
        compactCalendarView.displayOtherMonthDays(true);
        compactCalendarView.invalidate();

        txt_title.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));

        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                txt_title.setText(dateFormatForMonth.format(dateClicked));
                // The number of events on the tapped day picks the screen. One event opens the
                // detail screen with list_event and the day key. Two or more open the list screen
                // with the day key and the count, so three events start EventsActivity with 3.
                // With none, only the title changes.
                List<Event> events = compactCalendarView.getEvents(dateClicked);

                if (events.size() > 0) {
                    if (events.size() == 1) {
                        startActivity(EventsDetailsActivity.getStartIntent(getActivity(), list_event, dateFormatForDisplaying.format(dateClicked)));
                    } else {
                        startActivity(EventsActivity.getStartIntent(getActivity(), dateFormatForDisplaying.format(dateClicked), events.size()));
                    }

                }

            }


            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {

                txt_title.setText(dateFormatForMonth.format(firstDayOfNewMonth));

            }
        });
        compactCalendarView.setAnimationListener(new CompactCalendarView.CompactCalendarAnimationListener() {
            @Override
            public void onOpened() {

            }

            @Override
            public void onClosed() {

            }
        });

    }

    /**
     * Turns each response into a calendar marker in the toolbar colour. Its time comes from the
     * start date and start time joined by one space and converted by
     * CodeSnippet.stringtoLongDateConversion. All markers are added in one call, and an exception
     * from that call is printed and leaves the calendar without the new markers.
     */
    private void getEvents(List<EventsResponse> list) {

        List<Event> calendarEvents =  new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            int color = getActivity().getResources().getColor(R.color.toolbar);
            calendarEvents.add(new Event(color, CodeSnippet.stringtoLongDateConversion(list.get(i).getEventStartDate() + " " + list.get(i).getEventStartTime())));
        }

        try {
            compactCalendarView.addEvents(calendarEvents);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the clock once, so the labels keep the date from when the view was created and are not
     * refreshed later.
     */
    private void getCurrentDate() {


        Calendar c = Calendar.getInstance();
        today_date = CodeSnippet.getDayFromCal(c);// current day
        current_month_string = CodeSnippet.getMonthFromCal(c); //current month
        current_month_number = CodeSnippet.getMonthnumber(c); //current month number
        current_year = CodeSnippet.getYear(c); //current year


        txt_day.setText(today_date);
        txt_month.setText(current_month_string);
        txt_year.setText(current_year);


    }


    /**
     * Both presenters get this fragment as their view and the fragment's arguments, which are null
     * if none were set.
     */
    private void setUpPresenter() {

        iCurrentEventPresenter = new CurrentEventPresenter(this);
        iCurrentEventPresenter.onCreatePresenter(getArguments());

        iGiftIdeasPresenter = new GiftIdeasPresenter(this);
        iGiftIdeasPresenter.onCreatePresenter(getArguments());


    }

    ICurrentEventPresenter iCurrentEventPresenter;


    @Override
    public void onResume() {

        super.onResume();
        // Shimmer runs while the fragment is resumed, until getUpcomingEventSucess stops and hides
        // it.
        mShimmerViewContainer.startShimmerAnimation();


    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // timer is still null if no banner reply has arrived.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void getAllEventSucess(List<EventsResponse> eventsResponse) {
        // An empty list is ignored and leaves existing markers in place. Markers from a non-empty
        // list are added to those already on the calendar.
        if (isAdded()) {
            if (eventsResponse.size() > 0) {
                 getEvents(eventsResponse);
            }
        }
    }

    @Override
    public void getUpcomingEventSucess(List<EventsResponse> eventsResponse) {
        if (isAdded()) {
            // Stopping the shimmer is wrapped so that a failure there does not keep the list from
            // being filled.
            try {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (eventsResponse.size() > 0) {



                // Each non-empty reply builds a new adapter and installs a fresh layout manager,
                // animator and scroll listener, replacing the previous ones.
                currentEventAdapter = new EventsAdapter(eventsResponse, getContext());
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(mLayoutManager);
                OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                // The error layout is hidden only when the new adapter reports at least one item.
                if (currentEventAdapter != null && currentEventAdapter.getItemCount() > 0) {
                    error_img.setVisibility(View.GONE);
                    recyclerView.setAdapter(currentEventAdapter);
                }
                recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The FAB appears once the first visible row index is above 1. For
                        // example, index 2 shows it, while index 0 or 1 hides it, and tapping it
                        // scrolls back to row 0.
                        if (manager.findFirstVisibleItemPosition() > 1) {
                            fab.setVisibility(View.VISIBLE);
                        } else {
                            fab.setVisibility(View.GONE);
                        }
                    }
                });
                Log.e("getEventSucess", "getEventSucess: " + eventsResponse.get(0).getEventName());
            } else {
                // An empty reply shows the error layout, and any adapter set earlier stays on the
                // list.
                error_img.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getBannerSucess(GiftIdeasResponse giftIdeasResponse) {

        if (isAdded()) {
            // Copies only the heading, link and image URL of each item into fresh Content objects.
            list_content = new ArrayList<>();
            Log.e("getBannerSucess", "getBannerSucess: " + giftIdeasResponse);
            for (int i = 0; i < giftIdeasResponse.getContent().size(); i++) {

                Content content = new Content();
                content.setH2(giftIdeasResponse.getContent().get(i).getH2());
                content.setAnchorLink(giftIdeasResponse.getContent().get(i).getAnchorLink());
                content.setImage_url(giftIdeasResponse.getContent().get(i).getImage_url());

                list_content.add(content);
            }

            SliderAdapter adapterView = new SliderAdapter(getActivity(), list_content);
            viewPager.setAdapter(adapterView);

            indicator.setupWithViewPager(viewPager, true);
            // A new Timer is made on each reply. It first fires after 1 s and then every 5 s on
            // its own background thread, which is why SliderTimer posts its work to the UI thread.
            timer = new Timer();
            timer.scheduleAtFixedRate(new SliderTimer(), 1000, 5000);

        }
    }

    /**
     * Moves the slider one page per tick and wraps after the last page, so 4 banners cycle through
     * pages 0, 1, 2, 3, 0. With no banners, size minus one is -1, so each tick sets page 0.
     */
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {
            // Checked on the timer thread so that getActivity() is not used once the fragment is
            // detached. The task keeps firing until onDestroyView cancels the timer.
            if (isAdded()) {
                // ViewPager may only be changed on the UI thread, so the page change is posted
                // there, and made only if the fragment is still added when it runs (its views are
                // unbound once it is switched away).
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        if (viewPager.getCurrentItem() < (list_content.size() - 1)) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                    }
                });
            }
        }
    }
}
