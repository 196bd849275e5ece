/*
 * Robolectric tests of MainActivity's home screen, run against the per-test events web service.
 * openHome writes the service's answer, which is the given events plus two fixed banners, and then
 * opens the home screen. Each test polls the main looper with waitFor until the asynchronous
 * answers reach the calendar, the banner slider or the upcoming list. Expected texts are built
 * from the same clock and SimpleDateFormat patterns at run time, so the tests hold on any day and
 * in any default locale. tapDay turns a date into a touch on the calendar's cell for that day.
 */
package com.pelvaro.app;

import static com.pelvaro.app.Services.click;
import static com.pelvaro.app.Services.event;
import static com.pelvaro.app.Services.open;
import static com.pelvaro.app.Services.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.pelvaro.app.view.activity.EventsActivity;
import com.pelvaro.app.view.activity.EventsDetailsActivity;
import com.pelvaro.app.view.activity.MainActivity;
import com.pelvaro.app.view.fragment.EventsFragment;
import com.pelvaro.library.sidemenu.model.SlideMenuItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * A fresh WebService for each test: its data file lives in that test's temporary folder, and
     * its server is stopped after the test.
     */
    @Rule
    public Services.WebService service = new Services.WebService();
    /**
     * JUnit 4 makes a new instance for each test, so each test reads the clock once and uses that
     * one date for its events and its expectations.
     */
    private final LocalDate today = LocalDate.now();
    // Another day of this month, before today unless today is the first.
    private final LocalDate otherDay = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);

    /**
     * events is a comma-joined list of event(...) objects, and an empty string gives an empty
     * events array; the single quotes become double quotes when start writes the file.
     */
    private MainActivity openHome(String events) throws Exception {
        service.start("{'events':[" + events + "],"
                + "'banners':[{'h2':'Sale','image':'','image_url':'','anchor_link':'shop.example/a'},"
                + "{'h2':'Fair','image':'','image_url':'','anchor_link':'shop.example/b'}]}");
        return open(null);
    }

    @Test
    public void homeShowsDateCalendarBannersAndUpcomingEvents() throws Exception {
        // The events fall tomorrow, forty days back and today, so only Mass sits on today's
        // calendar cell, and the past Old Fair should be left out of the upcoming list.
        MainActivity main = openHome(event("Carols", today.plusDays(1).toString(), "community") + ","
                + event("Old Fair", today.minusDays(40).toString(), "community") + ","
                + event("Mass", today.toString(), "worship"));
        Date now = new Date();
        // Day, month name and year header come from the current date in the default locale.
        assertEquals(new SimpleDateFormat("dd").format(now), text(main, R.id.txt_day));
        assertEquals(new SimpleDateFormat("MMMM").format(now), text(main, R.id.txt_month));
        assertEquals(String.valueOf(today.getYear()), text(main, R.id.txt_year));
        assertEquals(new SimpleDateFormat("MMM - yyyy").format(now), text(main, R.id.txt_title));

        CompactCalendarView calendar = main.findViewById(R.id.calendarView);
        waitFor(() -> calendar.getEvents(date(today)).size() == 1);
        ViewPager banners = main.findViewById(R.id.viewPager);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);

        click(main.findViewById(R.id.showNextMonthBut));
        // Next month moves the title to the month after today's; formatting its first day gives
        // that month's title.
        assertEquals(new SimpleDateFormat("MMM - yyyy").format(date(today.withDayOfMonth(1).plusMonths(1))), text(main, R.id.txt_title));
        click(main.findViewById(R.id.showPreviousMonthBut));
        // Previous month returns to the month holding today.
        assertEquals(new SimpleDateFormat("MMM - yyyy").format(now), text(main, R.id.txt_title));

        click(main.findViewById(R.id.txt_upcoming_layout));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // Lets delayed main-looper work, such as the sheet settling, run before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(main.findViewById(R.id.bottom_sheet));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // Two items, Mass and Carols; Old Fair, forty days back, is not listed.
        assertEquals(2, list.getAdapter().getItemCount());
        // The list gets a 1000 by 1000 layout so that it creates its item views; before layout,
        // getChildAt(0) would give null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View first = list.getChildAt(0);
        assertEquals("Mass", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());
        // The address joins location_name and location_town from event(...) with a comma;
        // location_address does not appear.
        assertEquals("Town Hall,Bethlehem", ((TextView) first.findViewById(R.id.txt_address)).getText().toString());
        assertEquals(new SimpleDateFormat("MMM dd").format(now), ((TextView) first.findViewById(R.id.txt_month_date)).getText().toString());

        click(main.findViewById(R.id.img_arrow));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
    }

    @Test
    public void menuSwitchPendingWhenTheSliderTicksEndsOnEventsAndStopsTheSlider() throws Exception {
        // Threads alive before the screen opens, so that the slider's timer thread can be told
        // apart from the ones already running.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MainActivity main = openHome("");
        ViewPager banners = main.findViewById(R.id.viewPager);
        waitFor(() -> banners.getAdapter() != null);
        // java.util.Timer names its thread "Timer-" plus a number; exactly one new such thread is
        // the banner slider's.
        List<Thread> slider = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-") && !before.contains(thread)).collect(Collectors.toList());
        assertEquals(1, slider.size());
        // Switches to Events directly, as a drawer tap would.
        main.onSwitch(new SlideMenuItem("Events", 0), null, 0);
        // The slider's first tick posts its page change before the switch runs.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // The pending slider tick must not take the screen back from EventsFragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof EventsFragment);
        // Waits up to five seconds; a thread that is still alive means the slider's timer was not
        // stopped by the switch.
        slider.get(0).join(5000);
        assertFalse(slider.get(0).isAlive());
    }

    @Test
    public void noUpcomingEventsShowsErrorImage() throws Exception {
        // With only a past event, the upcoming list has nothing to show.
        MainActivity main = openHome(event("Old Fair", today.minusDays(40).toString(), "community"));
        click(main.findViewById(R.id.txt_upcoming_layout));
        ConstraintLayout error = main.findViewById(R.id.error_img);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
    }

    @Test
    public void calendarDayOpensItsEventOrTheDaysList() throws Exception {
        // Today holds two events and otherDay holds one: a one-event day opens that event's
        // details, and a two-event day opens the list of the day.
        MainActivity main = openHome(event("Carols", today.toString(), "community") + ","
                + event("Mass", today.toString(), "worship") + ","
                + event("Nativity Play", otherDay.toString(), "community"));
        CompactCalendarView calendar = main.findViewById(R.id.calendarView);
        waitFor(() -> calendar.getEvents(date(today)).size() == 2);

        tapDay(calendar, otherDay);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(EventsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Builds the details screen from the started intent, as the system would.
        EventsDetailsActivity detailsActivity = Robolectric.buildActivity(EventsDetailsActivity.class, details).setup().get();
        waitFor(() -> "Nativity Play".equals(text(detailsActivity, R.id.txt_title)));
        assertEquals(new SimpleDateFormat("MMM dd").format(date(otherDay)), text(detailsActivity, R.id.txt_date));

        tapDay(calendar, today);
        Intent day = shadowOf(main).getNextStartedActivity();
        assertEquals(EventsActivity.class.getName(), day.getComponent().getClassName());
        EventsActivity eventsActivity = Robolectric.buildActivity(EventsActivity.class, day).setup().get();
        RecyclerView list = eventsActivity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Two days from today within the same month and never equal to otherDay: on the 1st this
        // is the 3rd, on the 2nd the 4th, and on the 3rd the 1st.
        LocalDate emptyDay = today.getDayOfMonth() > 2 ? today.minusDays(2) : today.plusDays(2);
        tapDay(calendar, emptyDay);
        // A day without events starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static void tapDay(CompactCalendarView calendar, LocalDate day) {
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
        // Column of the month's first day with Monday as column 0, which matches only a calendar
        // whose weeks start on Monday.
        int firstColumn = (day.withDayOfMonth(1).getDayOfWeek().getValue() - 1);
        // For example, a month starting on Wednesday gives column 2, so the 10th is cell 11:
        // column 4 of the second week.
        int cell = firstColumn + day.getDayOfMonth() - 1;
        int width = calendar.getWidth() / 7;
        int height = calendar.getHeightPerDay();
        // Centre of the cell; with a 700-wide calendar each column is 100 wide, so column 4 gives
        // x = 450.
        float x = (cell % 7) * width + width / 2f;
        // Rows are shifted down by one row height, so cell 11 lands at y = 2.5 heights.
        float y = (cell / 7 + 1) * height + height / 2f;
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap; idling then runs what the
        // calendar's listener posts.
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Midnight of the day in the default zone, used both to look up calendar events and to format
     * expected dates.
     */
    private static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Throws if the view is missing or is not a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
