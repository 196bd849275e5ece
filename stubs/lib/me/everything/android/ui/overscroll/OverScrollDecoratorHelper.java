/*
 * Stand-in for the over-scroll helper of io.github.everythingme, whose served build takes
 * AndroidX's RecyclerView, not the support library's: it turns on the platform's own over-scroll
 * effect of the list instead of the bounce effect.
 */
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
