/*
 * Each instance builds one JavaMail session at construction, with SMTP authentication switched on,
 * and sends every message through it. The session calls back getPasswordAuthentication to get the
 * stored user and password whenever the server asks for a login.
 */
package com.pelvaro.app.utils;

import com.pelvaro.app.R;
import com.pelvaro.common.ChristmasApplication;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain text mail over SMTP, logged in as the given user, through the server of the
 * smtp_host and smtp_port settings.
 */
public class GMailSender extends Authenticator {

    private final String user;
    private final String password;
    private final Session session;

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;
        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        // Host and port come from string resources, so the application instance must exist before
        // a sender is made.
        props.setProperty("mail.smtp.host", ChristmasApplication.getInstance().getString(R.string.smtp_host));
        props.setProperty("mail.smtp.port", ChristmasApplication.getInstance().getString(R.string.smtp_port));
        props.setProperty("mail.smtp.auth", "true");
        // Passing this object as the Authenticator is what ties the session to
        // getPasswordAuthentication; the stored user and password are used for the login.
        session = Session.getInstance(props, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    /**
     * recipients is one address or several joined by commas.
     */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        // sendMail is synchronized, so two threads using one sender send one message at a time.
        MimeMessage message = new MimeMessage(session);
        // sender only sets the From header; the login still uses the user given to the
        // constructor.
        message.setFrom(new InternetAddress(sender));
        message.setSubject(subject);
        message.setText(body);
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        // Transport.send connects, sends and closes the connection each time, and any messaging
        // failure leaves through the throws clause to the caller.
        Transport.send(message);
    }
}
