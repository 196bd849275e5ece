/*
 * Stand-in for the PromptDialog of the ColorDialog library, which no registry serves: a dialog
 * with a coloured title bar (green for success, red for an error), a message and one button.
 */
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {
    public static final int DIALOG_TYPE_SUCCESS = 1;
    public static final int DIALOG_TYPE_WRONG = 2;

    private final TextView titleView;
    private final TextView contentView;
    private final Button positiveButton;

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setPadding(32, 32, 32, 32);
        contentView = new TextView(context);
        contentView.setTextColor(Color.BLACK);
        contentView.setPadding(32, 32, 32, 32);
        positiveButton = new Button(context);
        layout.addView(titleView);
        layout.addView(contentView);
        layout.addView(positiveButton);
        setContentView(layout);
        setDialogType(DIALOG_TYPE_SUCCESS);
    }

    public PromptDialog setDialogType(int type) {
        titleView.setBackgroundColor(type == DIALOG_TYPE_WRONG ? Color.rgb(198, 40, 40) : Color.rgb(46, 125, 50));
        return this;
    }

    /**
     * Animations are not drawn by this stand-in.
     */
    public PromptDialog setAnimationEnable(boolean enable) {
        return this;
    }

    public PromptDialog setTitleText(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public PromptDialog setContentText(CharSequence content) {
        contentView.setText(content);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(PromptDialog.this);
            }
        });
        return this;
    }

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }
}
