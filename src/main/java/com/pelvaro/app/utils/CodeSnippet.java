package com.pelvaro.app.utils;

import android.net.NetworkInfo;
import android.util.Patterns;

import com.pelvaro.common.ChristmasApplication;
import com.pelvaro.library.ExceptionTracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Helpers of the screens: network state, e-mail check and the date and time texts. Dates of the
 * web service are "yyyy-MM-dd" and times "HH:mm:ss".
 */
public class CodeSnippet {

    public boolean hasNetworkConnection() {
        NetworkInfo networkInfo = ChristmasApplication.getInstance().getConnectivityManager().getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when the address is NOT a valid e-mail address: the forms refuse the address then.
     */
    public boolean isValidEmail(String email) {
        return !Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * "2018-12-05" gives "Dec".
     */
    public static String getMonthFromDate(String date) throws ParseException {
        return new SimpleDateFormat("MMM").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
    }

    /**
     * "2018-12-05" gives "05".
     */
    public static String getDayFromDate(String date) throws ParseException {
        return new SimpleDateFormat("dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
    }

    /**
     * "18:00:00" gives "6:00 PM"; a time that can't be read is given back as it is.
     */
    public static String getFormatedDateTime(String time) {
        try {
            return new SimpleDateFormat("h:mm a").format(new SimpleDateFormat("HH:mm:ss").parse(time));
        } catch (ParseException e) {
            ExceptionTracker.track(e);
            return time;
        }
    }

    /**
     * "2018-12-05 18:00:00" gives its time in milliseconds, or 0 when it can't be read.
     */
    public static long stringtoLongDateConversion(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime();
        } catch (ParseException e) {
            ExceptionTracker.track(e);
            return 0;
        }
    }

    public static String getDayFromCal(Calendar calendar) {
        return new SimpleDateFormat("dd").format(calendar.getTime());
    }

    public static String getMonthFromCal(Calendar calendar) {
        return new SimpleDateFormat("MMMM").format(calendar.getTime());
    }

    public static String getMonthnumber(Calendar calendar) {
        return new SimpleDateFormat("MM").format(calendar.getTime());
    }

    public static String getYear(Calendar calendar) {
        return new SimpleDateFormat("yyyy").format(calendar.getTime());
    }
}
