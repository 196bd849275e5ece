/*
 * Opens the app's private preferences store named christmas_pref and keeps its handle for the
 * object's lifetime.
 */
package com.pelvaro.app.webservice;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences.
 */
public class SharedPref {

    private final SharedPreferences mSharedPreferences;

    public SharedPref(Context context) {
        mSharedPreferences = context.getSharedPreferences("christmas_pref", Context.MODE_PRIVATE);
    }
}
