package com.pelvaro.app.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.pelvaro.app.R;

/**
 * A progress wheel in a dialog that can't be cancelled by the user.
 */
public class CustomProgressbar extends Dialog {

    public CustomProgressbar(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_progressbar);
        setCancelable(false);
    }
}
