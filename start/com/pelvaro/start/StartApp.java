package com.pelvaro.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.pelvaro.app.R;
import com.pelvaro.app.view.activity.MainActivity;
import com.pelvaro.app.view.activity.SplashActivity;
import com.pelvaro.stubs.EventsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * The start: runs the app under Robolectric as a user opens it. The stand-ins come up on this
 * machine at the ports of the settings (the events web service on stubs/data/sample.json, GreenMail
 * for the mail), SplashActivity starts and hands over to MainActivity, and what the home screen
 * then shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both paths are relative to the working directory, so the run must start from the folder
        // that holds stubs.
        EventsServer server = new EventsServer(new File("stubs/data/sample.json"), new File("target/start-images"),
                Uri.parse(app.getString(R.string.base_url)).getPort());
        GreenMail mail = new GreenMail(new ServerSetup(Integer.parseInt(app.getString(R.string.smtp_port)),
                app.getString(R.string.smtp_host), ServerSetup.PROTOCOL_SMTP));
        // The sender account that the forms log in with.
        mail.setUser("app.sender@mail.example", "YOUR_MAIL_PASSWORD");
        server.start();
        mail.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print("SplashActivity", splash);
            // Three seconds of looper time covers the splash delay, so the next started intent is
            // the one for MainActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Lets the answers of the web service arrive.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(40);
            }
            print("MainActivity", main);
        } finally {
            mail.stop();
            server.stop();
        }
    }

    private static void print(String screen, Activity activity) {
        System.out.println("== " + screen);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews print nothing, and a ViewPager without an adapter prints no summary
        // line.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof CompactCalendarView) {
            CompactCalendarView calendar = (CompactCalendarView) view;
            // Counts the events of the month the calendar is showing, taken from its first day.
            System.out.println("[calendar: " + calendar.getEventsForMonth(calendar.getFirstDayOfCurrentMonth()).size() + " events marked this month]");
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println("[banner slider: " + ((ViewPager) view).getAdapter().getCount() + " banners]");
        }
        // Children of every ViewGroup are walked, including those of the banner slider that was
        // just summarised.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
