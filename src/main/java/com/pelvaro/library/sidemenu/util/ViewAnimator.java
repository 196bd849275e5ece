/*
 * showMenuContent first disables the listener's home button. It then inflates menu_item once per
 * list entry, fills in the name and optional icon, and gives the row to the listener to place. The
 * only mutable state is currentFragment: every row tap passes it to onSwitch, stores the fragment
 * returned, and re-enables the home button. Rows are added and never cleared, so each further call
 * to showMenuContent appends another full set.
 */
package com.pelvaro.library.sidemenu.util;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvaro.app.R;
import com.pelvaro.library.sidemenu.interfaces.Resourceble;

import java.util.List;

/**
 * Builds the side menu: one row per item, handed to the listener's container. A tap on a row asks
 * the listener for the fragment of that item and keeps it as the current screen.
 */
public class ViewAnimator<T extends Resourceble> {
    private final AppCompatActivity appCompatActivity;
    private final List<T> list;
    private final DrawerLayout drawerLayout;
    private final ViewAnimatorListener animatorListener;
    private Fragment currentFragment;

    public ViewAnimator(AppCompatActivity activity, List<T> items, Fragment currentFragment,
                        DrawerLayout drawerLayout, ViewAnimatorListener animatorListener) {
        this.appCompatActivity = activity;
        this.list = items;
        this.currentFragment = currentFragment;
        this.drawerLayout = drawerLayout;
        this.animatorListener = animatorListener;
    }

    public void showMenuContent() {
        animatorListener.disableHomeButton();
        for (int i = 0; i < list.size(); i++) {
            final T item = list.get(i);
            // Final copies of the loop index and item let the click listener capture them;
            // position is the item's index in list.
            final int position = i;
            // The drawer is given as parent only so the row's layout parameters are built for it;
            // attachToRoot is false because the listener decides where the row goes.
            View view = appCompatActivity.getLayoutInflater().inflate(R.layout.menu_item, drawerLayout, false);
            ((TextView) view.findViewById(R.id.menu_item_name)).setText(item.getName());
            if (item.getImageRes() != 0)
                ((ImageView) view.findViewById(R.id.menu_item_image)).setImageResource(item.getImageRes());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The returned fragment becomes the current one, which the next tap on any row
                    // hands to onSwitch.
                    currentFragment = animatorListener.onSwitch(item, currentFragment, position);
                    animatorListener.enableHomeButton();
                }
            });
            animatorListener.addViewToContainer(view);
        }
    }

    public interface ViewAnimatorListener {

        Fragment onSwitch(Resourceble slideMenuItem, Fragment currentFragment, int position);

        void disableHomeButton();

        void enableHomeButton();

        void addViewToContainer(View view);
    }
}
