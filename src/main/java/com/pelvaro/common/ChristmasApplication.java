/*
 * Keeps a static reference to the running Application, set when the framework calls onCreate, so
 * code without a Context can reach it and get the connectivity service.
 */
package com.pelvaro.common;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

public class ChristmasApplication extends Application {

    private static ChristmasApplication mAppController;

    @Override
    public void onCreate() {
        super.onCreate();

        mAppController = this;
    }

    public static ChristmasApplication getInstance() {
        // Returns null if called before onCreate has run.
        return mAppController;
    }

    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

}
