package com.pelvaro.app.webservice;

import android.os.Handler;
import android.os.Looper;

import com.pelvaro.app.R;
import com.pelvaro.common.ChristmasApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the web service, whose base URL is the base_url setting.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(ChristmasApplication.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers reach the models on the main thread, where the views are.
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
