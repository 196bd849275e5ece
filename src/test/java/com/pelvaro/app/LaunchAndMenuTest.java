/*
 * Robolectric tests of the launch path and the side menu, run without a web service.
 * SplashActivity must hand over to MainActivity at its delay. Each drawer item must swap the
 * fragment in content_frame and set the toolbar title, and back must return home. Menu taps go
 * through the drawer's real rows, matched by their label text, and the main looper is idled after
 * each step so that fragment transactions have run before the checks.
 */
package com.pelvaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaro.app.view.activity.MainActivity;
import com.pelvaro.app.view.activity.SplashActivity;
import com.pelvaro.app.view.fragment.AdvertisementFragment;
import com.pelvaro.app.view.fragment.CharityFragment;
import com.pelvaro.app.view.fragment.ContactFragment;
import com.pelvaro.app.view.fragment.EventsFragment;
import com.pelvaro.app.view.fragment.GiftIdeasFragment;
import com.pelvaro.app.view.fragment.MainFragment;
import com.pelvaro.app.view.fragment.SubmitEventFragment;
import com.pelvaro.app.view.fragment.WorshipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndMenuTest {

    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2.9 seconds nothing has started yet; 200 ms more, 3.1 seconds in all, must start
        // MainActivity, so the delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds the home screen from the splash's intent, as the system would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Home", ((TextView) main.findViewById(R.id.txt_title_toolbar)).getText().toString());
        assertTrue(current(main) instanceof MainFragment);
    }

    @Test
    public void menuSwitchesScreensAndBackReturnsHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows give the label to tap, the fragment class expected and the toolbar title expected;
        // each step starts from the screen the row before left, and Home comes last.
        Object[][] items = {
                {"Events", EventsFragment.class, "Events"},
                {"Worship", WorshipFragment.class, "Worship"},
                {"Charities", CharityFragment.class, "Charities"},
                {"Gift Ideas", GiftIdeasFragment.class, "Gift Ideas"},
                {"Submit Your Event", SubmitEventFragment.class, "Submit Your Event"},
                {"Advertise", AdvertisementFragment.class, "Advertise"},
                {"Reach Us", ContactFragment.class, "Reach Us"},
                {"Home", MainFragment.class, "Home"},
        };
        for (Object[] item : items) {
            tapMenuItem(main, (String) item[0]);
            assertEquals(item[1], current(main).getClass());
            assertEquals(item[2], ((TextView) main.findViewById(R.id.txt_title_toolbar)).getText().toString());
        }

        tapMenuItem(main, "Events");
        // Back from Events goes home; idling lets the fragment transaction run before the check.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(main) instanceof MainFragment);
        assertEquals("Home", ((TextView) main.findViewById(R.id.txt_title_toolbar)).getText().toString());
    }

    private static void tapMenuItem(MainActivity main, String name) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opens the drawer without animation so that its rows can be clicked at once.
        drawer.openDrawer(GravityCompat.START, false);
        LinearLayout menu = main.findViewById(R.id.left_drawer);
        // Eleven rows, of which this test taps eight labels.
        assertEquals(11, menu.getChildCount());
        // Every row whose label matches is clicked; a name that matches no row clicks nothing, and
        // the following class check then fails.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.menu_item_name);
            if (label.getText().toString().equals(name)) {
                menu.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment shown in content_frame, or null if none has been added.
     */
    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
