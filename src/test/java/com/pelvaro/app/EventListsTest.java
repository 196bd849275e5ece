/*
 * Tests the event lists and event details against the fake web service, whose data here is a JSON
 * object holding an events array built from the given entries. The Events screen keeps only
 * community events and the Worship screen only worship events. The search field narrows the shown
 * rows by name. A row opens EventsDetailsActivity, whose dates, times, address and HTML text are
 * checked. The details screen shows service and network errors in a snackbar.
 */
package com.pelvaro.app;

import static com.pelvaro.app.HomeTest.text;
import static com.pelvaro.app.Services.assertNetworkMessageStays;
import static com.pelvaro.app.Services.click;
import static com.pelvaro.app.Services.event;
import static com.pelvaro.app.Services.open;
import static com.pelvaro.app.Services.snackbar;
import static com.pelvaro.app.Services.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaro.app.view.activity.EventsDetailsActivity;
import com.pelvaro.app.view.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EventListsTest {
    @Rule
    public Services.WebService service = new Services.WebService();

    private MainActivity openScreen(String menuName, String events) throws Exception {
        service.start("{'events':[" + events + "]}");
        return open(menuName);
    }

    /**
     * Waits for the exact row count, not just an adapter, so the list already holds the filtered
     * data.
     */
    private static RecyclerView loadedList(MainActivity main, int rows) throws Exception {
        RecyclerView list = main.findViewById(R.id.content_frame).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void eventsScreenListsCommunityEventsAndSearchNarrowsByName() throws Exception {
        // Three events, two of them community ones, so two rows show that the worship event is
        // left out.
        MainActivity main = openScreen("Events", event("Christmas Carols", "2026-12-20", "community") + ","
                + event("Tree Lighting", "2026-12-21", "community") + ","
                + event("Midnight Mass", "2026-12-24", "worship"));
        RecyclerView list = loadedList(main, 2);

        LinearLayout searchBar = main.findViewById(R.id.searchBar);
        // The search bar's first child is its text field.
        EditText search = (EditText) searchBar.getChildAt(0);
        // Upper-case text still matches one name, so matching ignores case; clearing the text
        // brings back both rows.
        search.setText("CAROL");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void worshipScreenListsWorshipEventsOnly() throws Exception {
        MainActivity main = openScreen("Worship", event("Christmas Carols", "2026-12-20", "community") + ","
                + event("Midnight Mass", "2026-12-24", "worship"));
        RecyclerView list = loadedList(main, 1);
        // Measuring and laying out makes the list create its row views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Midnight Mass", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void emptyCategoryShowsErrorImage() throws Exception {
        // The only event is a community one, so the Worship screen has nothing to show.
        MainActivity main = openScreen("Worship", event("Christmas Carols", "2026-12-20", "community"));
        View error = main.findViewById(R.id.content_frame).findViewById(R.id.error_img);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
    }

    @Test
    public void rowOpensEventDetailsAndBackArrowClosesThem() throws Exception {
        // Start and end dates, 24-hour times, and HTML content whose anchor should become a link.
        String event = "{'event_name':'Winter Fair','event_start_date':'2026-12-24','event_end_date':'2026-12-26',"
                + "'event_start_time':'18:00:00','event_end_time':'20:30:00','location_name':'Old Square',"
                + "'location_address':'2 Church Rd','location_town':'Nazareth',"
                + "'post_content':'<p>See <a href=\\'http://fair.example/\\'>the fair</a></p>','imageurl':'','category':'community'}";
        MainActivity main = openScreen("Events", event);
        RecyclerView list = loadedList(main, 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.list_layout).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        EventsDetailsActivity details = Robolectric.buildActivity(EventsDetailsActivity.class, intent).setup().get();
        assertEquals("Winter Fair", text(details, R.id.txt_title));
        // Dates show as month abbreviation and day, and a time such as 18:00:00 shows as 6:00 PM.
        assertEquals("Dec 24 - Dec 26", text(details, R.id.txt_date));
        assertEquals("6:00 PM - 8:30 PM", text(details, R.id.txt_time));
        assertEquals("Old Square", text(details, R.id.txt_location));
        assertEquals("2 Church Rd", text(details, R.id.txt_sub_location));
        TextView about = details.findViewById(R.id.txt_about);
        URLSpan[] links = ((Spanned) about.getText()).getSpans(0, about.length(), URLSpan.class);
        assertEquals("http://fair.example/", links[0].getURL());

        // The back arrow finishes the details screen.
        click(details.findViewById(R.id.img_back));
        assertTrue(details.isFinishing());
    }

    @Test
    public void rowOfAnEventWithoutImageUrlOpensItsDetails() throws Exception {
        // Removes the imageurl entry, so the event arrives without that field at all.
        MainActivity main = openScreen("Events", event("Winter Fair", "2026-12-24", "community").replace("'imageurl':'',", ""));
        RecyclerView list = loadedList(main, 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.list_layout).performClick();
        EventsDetailsActivity details = Robolectric.buildActivity(EventsDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Winter Fair", text(details, R.id.txt_title));
    }

    @Test
    public void serviceErrorShowsItsMessage() throws Exception {
        // An empty events list; the details screen is started with a date in day-month-year order,
        // and the snackbar repeats the error message about that date.
        service.start("{'events':[]}");
        EventsDetailsActivity details = Robolectric.buildActivity(EventsDetailsActivity.class,
                EventsDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(), "24-12-2026")).setup().get();
        waitFor(() -> "Invalid date: 24-12-2026".equals(snackbar(details)));
    }

    @Test
    public void withoutNetworkScreensShowTheMessageAndSendNothing() throws Exception {
        // Offline, both list screens keep the network message.
        Services.disconnect();
        for (String screen : new String[]{"Events", "Worship"}) {
            MainActivity main = open(screen);
            assertNetworkMessageStays(main);
            // With nothing loaded, search has nothing to narrow.
            ((EditText) ((LinearLayout) main.findViewById(R.id.searchBar)).getChildAt(0)).setText("carol");
        }
        // The details screen gets a date in year-month-day order, the form the date query takes,
        // and shows the offline message instead of loading.
        EventsDetailsActivity details = Robolectric.buildActivity(EventsDetailsActivity.class,
                EventsDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(), "2026-12-24")).setup().get();
        waitFor(() -> "No internet connection".equals(snackbar(details)));
    }
}
