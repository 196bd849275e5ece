/*
 * Wraps one single-line text field in this layout and forwards its events to a single optional
 * listener. When the field gains or loses focus, onSearchStateChanged is called. Any editor action
 * from the keyboard calls onSearchConfirmed with the current text. Text watchers are attached
 * straight to the inner field. The listener can be set or replaced at any time, and events that
 * arrive while it is null are dropped.
 */
package com.pelvaro.library.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaro.app.R;

/**
 * A search field. Its listener hears when the field gains or loses focus and when a search is
 * confirmed from the keyboard.
 */
public class MaterialSearchBar extends LinearLayout {
    private final EditText searchEdit;
    private OnSearchActionListener onSearchActionListener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEdit = new EditText(context);
        searchEdit.setHint(R.string.search);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The field is the layout's first and only child, so callers can reach it at index 0.
        addView(searchEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onSearchActionListener != null)
                    onSearchActionListener.onSearchStateChanged(hasFocus);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId is not checked, so any editor action confirms the search, not only the
                // search key.
                if (onSearchActionListener != null)
                    onSearchActionListener.onSearchConfirmed(searchEdit.getText());
                // Returning true marks the action as handled, so the keyboard does not run its own
                // handling for it, even when no listener is set.
                return true;
            }
        });
    }

    public void setOnSearchActionListener(OnSearchActionListener onSearchActionListener) {
        this.onSearchActionListener = onSearchActionListener;
    }

    public void addTextChangeListener(TextWatcher textWatcher) {
        searchEdit.addTextChangedListener(textWatcher);
    }

    public interface OnSearchActionListener {

        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }
}
