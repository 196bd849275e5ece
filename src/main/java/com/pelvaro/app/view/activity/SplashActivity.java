package com.pelvaro.app.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.pelvaro.app.R;

public class SplashActivity extends BaseActivity {
    Context context = this;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens MainActivity after 3000 ms, unless the splash is left before. finish() removes the
        // splash, so back does not return to it.
        handler.postDelayed(() -> {
            startActivity(MainActivity.getStartIntent(context));
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void logout() {

    }

    @Override
    public void showDialog(String title, String message) {

    }
}
