package com.pelvaro.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvaro.stubs.EventsServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The stand-in web service on the port of the base_url setting, and waits for its answers.
 */
final class Services {

    /**
     * Starts the stand-in on a data file written from json, where ' stands for ".
     */
    static EventsServer startServer(File folder, String json) throws Exception {
        File data = new File(folder, "data.json");
        Files.write(data.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        EventsServer server = new EventsServer(data, new File(folder, "images"), port);
        server.start();
        return server;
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

    static String snackbar(Activity activity) {
        View view = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
