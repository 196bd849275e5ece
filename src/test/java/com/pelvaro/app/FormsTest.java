package com.pelvaro.app;

import static com.pelvaro.app.Services.click;
import static com.pelvaro.app.Services.snackbar;
import static com.pelvaro.app.Services.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.pelvaro.app.view.activity.MainActivity;
import com.pelvaro.app.view.fragment.ContactFragment;
import com.pelvaro.app.view.fragment.MainFragment;
import com.pelvaro.library.sidemenu.model.SlideMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jakarta.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    private GreenMail greenMail;

    @Before
    public void startMail() {
        Context app = RuntimeEnvironment.getApplication();
        greenMail = new GreenMail(new ServerSetup(Integer.parseInt(app.getString(R.string.smtp_port)),
                app.getString(R.string.smtp_host), ServerSetup.PROTOCOL_SMTP));
        // The sender account that BaseFragment.submitForm logs in with.
        greenMail.setUser("app.sender@mail.example", "YOUR_MAIL_PASSWORD");
        greenMail.start();
    }

    @After
    public void stopMail() {
        greenMail.stop();
    }

    static MainActivity openForm(String menuName) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onSwitch(new SlideMenuItem(menuName, 0), null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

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

    private MimeMessage receivedMail() throws Exception {
        waitFor(() -> greenMail.getReceivedMessages().length == 1);
        return greenMail.getReceivedMessages()[0];
    }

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

    static void tapDialogButton(String title) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        click(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
    }

    @Test
    public void reachUsChecksFieldsInOrderThenMailsTheOfficeAndGoesBack() throws Exception {
        MainActivity main = openForm("Reach Us");
        assertEquals("Please enter your name", submit(main));
        fill(main, R.id.wrapper_name, "Ann Lee");
        assertEquals("Please enter your email", submit(main));
        fill(main, R.id.wrapper_email, "ann@home");
        assertEquals("Please enter a valid email", submit(main));
        fill(main, R.id.wrapper_email, "ann@home.example");
        assertEquals("Please enter the event name", submit(main));
        fill(main, R.id.wrapper_event, "Carols");
        assertEquals("Please enter a description", submit(main));
        Thread.sleep(300);
        assertEquals(0, greenMail.getReceivedMessages().length);

        fill(main, R.id.wrapper_details, "Can we join?");
        submit(main);
        MimeMessage mail = receivedMail();
        assertEquals("app.sender@mail.example", mail.getFrom()[0].toString());
        assertEquals("requests@office.example", mail.getAllRecipients()[0].toString());
        assertEquals(main.getString(R.string.subject_contact), mail.getSubject());
        assertEquals("Name : Ann Lee\n\nEmail : ann@home.example\n\nEvent Name : Carols\n\nEvent Details : Can we join?",
                mail.getContent().toString().replace("\r\n", "\n"));

        tapDialogButton("Success");
        assertTrue(LaunchAndMenuTest.current(main) instanceof MainFragment);
    }

    @Test
    public void failedSendShowsTheErrorDialog() throws Exception {
        greenMail.stop();
        MainActivity main = openForm("Reach Us");
        fill(main, R.id.wrapper_name, "Ann Lee");
        fill(main, R.id.wrapper_email, "ann@home.example");
        fill(main, R.id.wrapper_event, "Carols");
        fill(main, R.id.wrapper_details, "Can we join?");
        submit(main);
        tapDialogButton("Error");
        assertTrue(LaunchAndMenuTest.current(main) instanceof ContactFragment);
    }

    @Test
    public void submitYourEventMailsItsFieldsAndTheChosenType() throws Exception {
        MainActivity main = openForm("Submit Your Event");
        fill(main, R.id.wrapper_name, "Ann Lee");
        fill(main, R.id.wrapper_email, "ann@home.example");
        assertEquals("Please enter your phone number", submit(main));
        fill(main, R.id.wrapper_mobile, "555 0100");
        fill(main, R.id.wrapper_event_name, "Nativity Play");
        fill(main, R.id.wrapper_event_address, "2 Church Lane");
        assertEquals("Please enter the state", submit(main));
        fill(main, R.id.wrapper_state, "Kent");
        fill(main, R.id.wrapper_city, "Hollybrook");
        fill(main, R.id.wrapper_zip, "12345");
        fill(main, R.id.wrapper_event_description, "For all ages");
        click(main.findViewById(R.id.rb_event));
        submit(main);

        MimeMessage mail = receivedMail();
        assertEquals(main.getString(R.string.subject_event), mail.getSubject());
        assertEquals("Name : Ann Lee\n\nEmail : ann@home.example\n\nPhone : 555 0100\n\nEvent  Name : Nativity Play\n\n"
                        + "Event  Address : 2 Church Lane\n\nCity : Hollybrook\n\nState : Kent\n\nZip Code  : 12345\n\n"
                        + "Event  type : Community event\n\nEvent  Description : For all ages",
                mail.getContent().toString().replace("\r\n", "\n"));
    }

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
        MainActivity main = openForm("Advertise");
        fillAdvert(main);
        fill(main, R.id.wrapper_email_invoice, "bills");
        assertEquals("Please enter a valid invoice email", submit(main));
        fillAdvert(main);
        ((TextView) main.findViewById(R.id.edtxt_links)).setText("");
        assertEquals("Please enter a link", submit(main));
        fillAdvert(main);
        click(main.findViewById(R.id.rb_own_design));
        submit(main);

        MimeMessage mail = receivedMail();
        assertEquals(main.getString(R.string.subject_advertisement), mail.getSubject());
        String body = mail.getContent().toString().replace("\r\n", "\n");
        assertTrue(body, body.startsWith("Name of Company : Holly Shop\n\nName of Contact : Ann Lee\n\nEmail : ann@home.example\n\n"
                + "Phone : 555 0100\n\nDesign : Upload my own design\n\nWhere do you want your banner ad to link to : shop.example\n\n"));
        assertTrue(body, body.endsWith("\n\nInvoice : bills@shop.example"));
    }

    @Test
    public void withoutNetworkFormsShowTheMessageAndSendNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity contact = openForm("Reach Us");
        fill(contact, R.id.wrapper_name, "Ann Lee");
        fill(contact, R.id.wrapper_email, "ann@home.example");
        fill(contact, R.id.wrapper_event, "Carols");
        fill(contact, R.id.wrapper_details, "Can we join?");
        MainActivity event = openForm("Submit Your Event");
        for (int wrapper : new int[]{R.id.wrapper_name, R.id.wrapper_email, R.id.wrapper_mobile, R.id.wrapper_event_name,
                R.id.wrapper_event_address, R.id.wrapper_city, R.id.wrapper_zip, R.id.wrapper_state, R.id.wrapper_event_description}) {
            fill(event, wrapper, wrapper == R.id.wrapper_email ? "ann@home.example" : "x");
        }
        MainActivity advert = openForm("Advertise");
        fillAdvert(advert);
        for (MainActivity form : new MainActivity[]{contact, event, advert}) {
            click(form.findViewById(R.id.btn_submit));
            waitFor(() -> "No internet connection".equals(snackbar(form)));
        }
        Thread.sleep(500);
        assertEquals(0, greenMail.getReceivedMessages().length);
    }
}
