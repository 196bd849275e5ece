package com.pelvaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.pelvaro.app.view.activity.MainActivity;
import com.pelvaro.library.sidemenu.model.SlideMenuItem;
import com.pelvaro.stubs.EventsServer;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The stand-in web service on the port of the base_url setting, and waits for its answers.
 */
final class Services {

    /**
     * The stand-in web service of one test, on the port of the base_url setting; its data file and
     * images live in this temporary folder, and it stops after the test.
     */
    static class WebService extends TemporaryFolder {
        private EventsServer server;

        /**
         * Starts it on a data file written from json, where ' stands for ".
         */
        void start(String json) throws Exception {
            File data = new File(getRoot(), "data.json");
            Files.write(data.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
            int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
            server = new EventsServer(data, images(), port);
            server.start();
        }

        File images() {
            return new File(getRoot(), "images");
        }

        @Override
        protected void after() {
            if (server != null) {
                server.stop();
            }
            super.after();
        }
    }

    /**
     * GreenMail on the smtp settings, knowing the sender account that BaseFragment.submitForm logs
     * in with.
     */
    static GreenMail startMail() {
        Context app = RuntimeEnvironment.getApplication();
        GreenMail greenMail = new GreenMail(new ServerSetup(Integer.parseInt(app.getString(R.string.smtp_port)),
                app.getString(R.string.smtp_host), ServerSetup.PROTOCOL_SMTP));
        greenMail.setUser("app.sender@mail.example", "YOUR_MAIL_PASSWORD");
        greenMail.start();
        return greenMail;
    }

    /**
     * MainActivity showing the screen of a menu item, or home for null.
     */
    static MainActivity open(String menuName) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (menuName != null) {
            main.onSwitch(new SlideMenuItem(menuName, 0), null, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    static String event(String name, String date, String category) {
        return "{'event_name':'" + name + "','event_start_date':'" + date + "','event_end_date':'" + date
                + "','event_start_time':'18:00:00','event_end_time':'20:00:00','location_name':'Town Hall',"
                + "'location_address':'1 Main St','location_town':'Bethlehem','post_content':'<p>Hi</p>',"
                + "'imageurl':'','category':'" + category + "'}";
    }

    /**
     * Runs the main looper until the condition holds, for up to ten seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met");
    }

    /**
     * Taps the view and lets the main looper run, which also lets ButterKnife take the next tap.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void disconnect() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /**
     * Waits for the no-network message, lets half a second pass and checks that the message
     * stays: a request would fail, as no service runs, and show its failure instead.
     */
    static void assertNetworkMessageStays(Activity activity) throws InterruptedException {
        waitFor(() -> "No internet connection".equals(snackbar(activity)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No internet connection", snackbar(activity));
    }

    static String snackbar(Activity activity) {
        View view = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
