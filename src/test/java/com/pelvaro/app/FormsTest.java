/*
 * Tests the three mail forms, Reach Us, Submit Your Event and Advertise, against a GreenMail
 * server that runs for each test. Each submit checks the fields in a fixed order and names the
 * first problem in a snackbar. Once all checks pass, the form mails its fields as label and value
 * lines, and a Success or Error dialog follows. That dialog's OK leads back home after a success
 * and leaves the form open after an error. The static helpers that fill forms, submit and tap
 * dialog buttons are also used by the advert upload test.
 */
package com.pelvaro.app;

import static com.pelvaro.app.Services.click;
import static com.pelvaro.app.Services.open;
import static com.pelvaro.app.Services.snackbar;
import static com.pelvaro.app.Services.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.pelvaro.app.utils.GMailSender;
import com.pelvaro.app.view.activity.MainActivity;
import com.pelvaro.app.view.fragment.ContactFragment;
import com.pelvaro.app.view.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jakarta.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    private GreenMail greenMail;

    /**
     * A fresh mail server for every test, stopped afterwards so the next one can start on the same
     * port.
     */
    @Before
    public void startMail() {
        greenMail = Services.startMail();
    }

    @After
    public void stopMail() {
        greenMail.stop();
    }

    /**
     * Sets the text of the edit field inside the TextInputLayout with the given id.
     */
    static void fill(MainActivity main, int wrapper, String text) {
        ((TextInputLayout) main.findViewById(wrapper)).getEditText().setText(text);
    }

    /**
     * Submits and answers the snackbar that names what is wrong, or null.
     */
    static String submit(MainActivity main) {
        click(main.findViewById(R.id.btn_submit));
        return snackbar(main);
    }

    /**
     * Waits for exactly one message and answers it.
     */
    private MimeMessage receivedMail() throws Exception {
        waitFor(() -> greenMail.getReceivedMessages().length == 1);
        return greenMail.getReceivedMessages()[0];
    }

    /**
     * Depth-first search that checks the view itself before its children and answers the first
     * TextView whose whole text matches, or null.
     */
    static View findByText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findByText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Waits until the latest dialog shows the given title, which tells a Success dialog from an
     * Error one, then taps its OK button.
     */
    static void tapDialogButton(String title) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        click(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
    }

    @Test
    public void reachUsChecksFieldsInOrderThenMailsTheOfficeAndGoesBack() throws Exception {
        MainActivity main = open("Reach Us");
        // Each submit reports the first problem in this order: name, email, email validity, event
        // name, description.
        assertEquals("Please enter your name", submit(main));
        fill(main, R.id.wrapper_name, "Ann Lee");
        assertEquals("Please enter your email", submit(main));
        fill(main, R.id.wrapper_email, "ann@home");
        // An email with no dot in its domain is rejected as invalid.
        assertEquals("Please enter a valid email", submit(main));
        fill(main, R.id.wrapper_email, "ann@home.example");
        assertEquals("Please enter the event name", submit(main));
        fill(main, R.id.wrapper_event, "Carols");
        assertEquals("Please enter a description", submit(main));
        // The pause gives a mail time to arrive, so the empty inbox shows that failed checks send
        // nothing.
        Thread.sleep(300);
        assertEquals(0, greenMail.getReceivedMessages().length);

        fill(main, R.id.wrapper_details, "Can we join?");
        submit(main);
        MimeMessage mail = receivedMail();
        assertEquals("app.sender@mail.example", mail.getFrom()[0].toString());
        assertEquals("requests@office.example", mail.getAllRecipients()[0].toString());
        assertEquals(main.getString(R.string.subject_contact), mail.getSubject());
        // Labels and values are separated by blank lines; line ends are normalised because mail
        // transport uses CRLF.
        assertEquals("Name : Ann Lee\n\nEmail : ann@home.example\n\nEvent Name : Carols\n\nEvent Details : Can we join?",
                mail.getContent().toString().replace("\r\n", "\n"));

        tapDialogButton("Success");
        // After the Success dialog's OK, the home fragment is shown again.
        assertTrue(LaunchAndMenuTest.current(main) instanceof MainFragment);
    }

    @Test
    public void failedSendShowsTheErrorDialog() throws Exception {
        // With the server stopped the send fails, so the Error dialog shows and the contact form
        // stays open.
        greenMail.stop();
        MainActivity main = open("Reach Us");
        fillContact(main);
        submit(main);
        tapDialogButton("Error");
        assertTrue(LaunchAndMenuTest.current(main) instanceof ContactFragment);
    }

    @Test
    public void goingBackBeforeTheSendEndsShowsNothing() throws Exception {
        greenMail.stop();
        // The app's own mail host and port are read, so the silent server below takes GreenMail's
        // place.
        Context app = RuntimeEnvironment.getApplication();
        // A mail server that answers nothing until the test closes the session.
        try (ServerSocket smtp = new ServerSocket(Integer.parseInt(app.getString(R.string.smtp_port)), 1,
                InetAddress.getByName(app.getString(R.string.smtp_host)))) {
            MainActivity main = open("Reach Us");
            fillContact(main);
            submit(main);
            // Accepting the connection proves the send has started; nothing is written back, so
            // the sender stays blocked.
            Socket session = smtp.accept();
            // The sender thread is the one with a GMailSender frame on its stack.
            Thread sender = Thread.getAllStackTraces().entrySet().stream()
                    .filter(thread -> Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().equals(GMailSender.class.getName())))
                    .findFirst().get().getKey();
            // Leaves the form while the send still waits; idling runs the resulting fragment
            // change.
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();

            List<Throwable> crashes = new ArrayList<>();
            // Closing the session makes the send fail. Any exception thrown on the sender thread
            // is collected rather than lost, and none is expected.
            sender.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
            session.close();
            // Waits up to 10 seconds for the sender to end, then runs anything it posted to the
            // main thread.
            sender.join(10000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new ArrayList<>(), crashes);
            assertTrue(LaunchAndMenuTest.current(main) instanceof MainFragment);
        }
    }

    @Test
    public void submitYourEventMailsItsFieldsAndTheChosenType() throws Exception {
        MainActivity main = open("Submit Your Event");
        fill(main, R.id.wrapper_name, "Ann Lee");
        fill(main, R.id.wrapper_email, "ann@home.example");
        // The phone number is checked after name and email.
        assertEquals("Please enter your phone number", submit(main));
        fill(main, R.id.wrapper_mobile, "555 0100");
        fill(main, R.id.wrapper_event_name, "Nativity Play");
        fill(main, R.id.wrapper_event_address, "2 Church Lane");
        // State is reported while city and zip are still empty, so state is checked before them,
        // although the mail lists city first.
        assertEquals("Please enter the state", submit(main));
        fill(main, R.id.wrapper_state, "Kent");
        fill(main, R.id.wrapper_city, "Hollybrook");
        fill(main, R.id.wrapper_zip, "12345");
        fill(main, R.id.wrapper_event_description, "For all ages");
        // Choosing this type button makes the mail say Community event.
        click(main.findViewById(R.id.rb_event));
        submit(main);

        MimeMessage mail = receivedMail();
        assertEquals(main.getString(R.string.subject_event), mail.getSubject());
        // The body is compared whole, including the spacing of its labels.
        assertEquals("Name : Ann Lee\n\nEmail : ann@home.example\n\nPhone : 555 0100\n\nEvent  Name : Nativity Play\n\n"
                        + "Event  Address : 2 Church Lane\n\nCity : Hollybrook\n\nState : Kent\n\nZip Code  : 12345\n\n"
                        + "Event  type : Community event\n\nEvent  Description : For all ages",
                mail.getContent().toString().replace("\r\n", "\n"));
    }

    static void fillContact(MainActivity main) {
        fill(main, R.id.wrapper_name, "Ann Lee");
        fill(main, R.id.wrapper_email, "ann@home.example");
        fill(main, R.id.wrapper_event, "Carols");
        fill(main, R.id.wrapper_details, "Can we join?");
    }

    /**
     * Fills every Advertise field; the link field is a plain text view rather than a
     * TextInputLayout.
     */
    static void fillAdvert(MainActivity main) {
        fill(main, R.id.wrapper_company_name, "Holly Shop");
        fill(main, R.id.wrapper_contact_name, "Ann Lee");
        fill(main, R.id.wrapper_email, "ann@home.example");
        fill(main, R.id.wrapper_mobile, "555 0100");
        fill(main, R.id.wrapper_email_invoice, "bills@shop.example");
        ((TextView) main.findViewById(R.id.edtxt_links)).setText("shop.example");
    }

    @Test
    public void advertiseChecksItsFieldsAndMailsTheDesignChoiceAndLink() throws Exception {
        MainActivity main = open("Advertise");
        fillAdvert(main);
        // An invoice email that is only a name is rejected.
        fill(main, R.id.wrapper_email_invoice, "bills");
        assertEquals("Please enter a valid invoice email", submit(main));
        // Each case refills the form first, so only the field under test is wrong.
        fillAdvert(main);
        ((TextView) main.findViewById(R.id.edtxt_links)).setText("");
        assertEquals("Please enter a link", submit(main));
        fillAdvert(main);
        // The own-design choice shows in the mail as Upload my own design.
        click(main.findViewById(R.id.rb_own_design));
        submit(main);

        MimeMessage mail = receivedMail();
        assertEquals(main.getString(R.string.subject_advertisement), mail.getSubject());
        String body = mail.getContent().toString().replace("\r\n", "\n");
        // Only the start and end of the body are fixed; what lies between them is not checked.
        assertTrue(body, body.startsWith("Name of Company : Holly Shop\n\nName of Contact : Ann Lee\n\nEmail : ann@home.example\n\n"
                + "Phone : 555 0100\n\nDesign : Upload my own design\n\nWhere do you want your banner ad to link to : shop.example\n\n"));
        assertTrue(body, body.endsWith("\n\nInvoice : bills@shop.example"));
    }

    @Test
    public void withoutNetworkFormsShowTheMessageAndSendNothing() throws Exception {
        Services.disconnect();
        MainActivity contact = open("Reach Us");
        fillContact(contact);
        MainActivity event = open("Submit Your Event");
        for (int wrapper : new int[]{R.id.wrapper_name, R.id.wrapper_email, R.id.wrapper_mobile, R.id.wrapper_event_name,
                R.id.wrapper_event_address, R.id.wrapper_city, R.id.wrapper_zip, R.id.wrapper_state, R.id.wrapper_event_description}) {
            // Only the email needs a well-formed value; every other field passes with a single
            // character.
            fill(event, wrapper, wrapper == R.id.wrapper_email ? "ann@home.example" : "x");
        }
        MainActivity advert = open("Advertise");
        fillAdvert(advert);
        // Each filled form, submitted offline, shows the offline message.
        for (MainActivity form : new MainActivity[]{contact, event, advert}) {
            click(form.findViewById(R.id.btn_submit));
            waitFor(() -> "No internet connection".equals(snackbar(form)));
        }
        // The pause leaves time for any mail to arrive, and none may.
        Thread.sleep(500);
        assertEquals(0, greenMail.getReceivedMessages().length);
    }
}
