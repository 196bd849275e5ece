/*
 * Hosts the side-menu screen: a drawer whose animated menu, built by ViewAnimator from a list of
 * SlideMenuItem entries, swaps the fragment shown in content_frame. onCreate adds a MainFragment,
 * sets up the toolbar and drawer toggle, fills the menu list, and hands the list, fragment and
 * drawer to ViewAnimator. ViewAnimator calls back through onSwitch, addViewToContainer and the
 * home-button methods. The menu views are created when the drawer slides mostly open and removed
 * when it closes. onSwitch picks the fragment and toolbar title by item name, and back clears
 * several stacked fragments at once.
 */
package com.pelvaro.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvaro.app.R;
import com.pelvaro.app.view.fragment.AdvertisementFragment;
import com.pelvaro.app.view.fragment.CharityFragment;
import com.pelvaro.app.view.fragment.ContactFragment;
import com.pelvaro.app.view.fragment.EventsFragment;
import com.pelvaro.app.view.fragment.GiftIdeasFragment;
import com.pelvaro.app.view.fragment.MainFragment;
import com.pelvaro.app.view.fragment.SubmitEventFragment;
import com.pelvaro.app.view.fragment.WorshipFragment;
import com.pelvaro.common.Constant;
import com.pelvaro.library.sidemenu.interfaces.Resourceble;
import com.pelvaro.library.sidemenu.model.SlideMenuItem;
import com.pelvaro.library.sidemenu.util.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements ViewAnimator.ViewAnimatorListener {
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private ViewAnimator viewAnimator;
    private LinearLayout linearLayout;
    private List<SlideMenuItem> list = new ArrayList<>();
    @BindView(R.id.txt_title_toolbar)
    TextView txt_title_toolbar;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This first fragment is added without a back-stack entry and is also given to
        // ViewAnimator as the starting fragment.
        MainFragment closeMenuFragment = new MainFragment();
        addFragment(closeMenuFragment);
        drawerLayout = findViewById(R.id.drawer_layout);
        // A transparent scrim leaves the content undimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        linearLayout = findViewById(R.id.left_drawer);
        // A tap on the drawer container closes the drawer.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();
            }
        });
        // Must run after drawerLayout and linearLayout are assigned, since the toggle and its
        // callbacks use them.
        setActionBar(getString(R.string.home));
        createMenuList();
        // The menu list must be filled before this point, because ViewAnimator receives the list
        // object.
        viewAnimator = new ViewAnimator<>(this, list, closeMenuFragment, drawerLayout, this);
    }

    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Insertion order sets the menu order. onSwitch matches item names against the Constant names,
     * so these resources must equal them; a non-matching name falls to the default branch.
     */
    private void createMenuList() {
        list.add(new SlideMenuItem(getString(R.string.app_name), R.drawable.splash_two));
        list.add(new SlideMenuItem(getString(R.string.home), R.drawable.home));
        list.add(new SlideMenuItem(getString(R.string.events), R.drawable.event));
        list.add(new SlideMenuItem(getString(R.string.worship), R.drawable.worship));
        list.add(new SlideMenuItem(getString(R.string.charities), R.drawable.charity));
        list.add(new SlideMenuItem(getString(R.string.gift_ideas), R.drawable.giftbox));
        list.add(new SlideMenuItem(getString(R.string.submit_event), R.drawable.postevent));
        list.add(new SlideMenuItem(getString(R.string.post_advertisement), R.drawable.addvertisement));
        list.add(new SlideMenuItem(getString(R.string.contact), R.drawable.contact));

        // Two trailing entries with empty names and resource id 0 end the list.
        list.add(new SlideMenuItem("", 0));
        list.add(new SlideMenuItem("", 0));
    }

    private void setActionBar(String str) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txt_title_toolbar.setText(str);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open,
                R.string.drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Emptying the container lets the next slide rebuild the menu, since onDrawerSlide
                // does so only when the container has no children.
                linearLayout.removeAllViews();
                linearLayout.invalidate();
            }

            /** Called while the drawer slides; shows the menu content once it is mostly open. */
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The child-count check stops repeated slide events from rebuilding the menu. At
                // offset 0.7 with an empty container the menu is shown; at 0.8 the views added
                // through addViewToContainer make the count non-zero, so nothing is rebuilt.
                if (slideOffset > 0.6 && linearLayout.getChildCount() == 0)
                    viewAnimator.showMenuContent();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        drawerLayout.addDrawerListener(drawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the activity state is restored makes the toggle icon match whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the change on so the toggle can refresh its indicator for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Replaces the current content and records a back-stack entry. commitAllowingStateLoss lets
     * the commit go through even after state was saved, at the cost of the change not being
     * restored.
     */
    private Fragment replaceFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Adds on top of whatever is already in content_frame, with no back-stack entry.
     */
    private Fragment addFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public Fragment onSwitch(Resourceble slideMenuItem, Fragment livingFragment, int position) {
        // Matches by name. CLOSE keeps the current fragment; each other known name sets the
        // toolbar title and replaces the content with a new fragment that goes on the back stack.
        switch (slideMenuItem.getName()) {
            case Constant.CLOSE:
                return livingFragment;
            case Constant.HOME:
                txt_title_toolbar.setText(getString(R.string.home));
                return replaceFragment(new MainFragment());
            case Constant.EVENTS:
                txt_title_toolbar.setText(getString(R.string.events));
                return replaceFragment(new EventsFragment());
            case Constant.WORSHIP:
                txt_title_toolbar.setText(getString(R.string.worship));
                return replaceFragment(new WorshipFragment());
            case Constant.CHARITIES:
                txt_title_toolbar.setText(getString(R.string.charities));
                return replaceFragment(new CharityFragment());
            case Constant.GIFT_IDEAS:
                txt_title_toolbar.setText(getString(R.string.gift_ideas));
                return replaceFragment(new GiftIdeasFragment());
            case Constant.SUBMIT_EVENT:
                txt_title_toolbar.setText(getString(R.string.submit_your_event));
                return replaceFragment(new SubmitEventFragment());
            case Constant.ADVERTISEMENT:
                txt_title_toolbar.setText(getString(R.string.post_advertisement));
                return replaceFragment(new AdvertisementFragment());
            case Constant.CONTACT:
                txt_title_toolbar.setText(getString(R.string.contact));
                return replaceFragment(new ContactFragment());
        }
        // Any other name adds a new MainFragment over the existing content instead of replacing
        // it.
        return addFragment(new MainFragment());
    }

    @Override
    public void disableHomeButton() {
        // Both home-button callbacks hide the keyboard first; this one then turns the home button
        // off.
        hideKyboard();
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    @Override
    public void enableHomeButton() {
        hideKyboard();
        getSupportActionBar().setHomeButtonEnabled(true);
        // Re-enabling the home button also closes the drawer.
        drawerLayout.closeDrawers();
    }

    @Override
    public void addViewToContainer(View view) {
        // ViewAnimator supplies each menu view; these children are what onDrawerSlide counts.
        linearLayout.addView(view);
    }

    @Override
    public void logout() {

    }

    @Override
    public void showDialog(String message, String title) {

    }

    @Override
    public void onBackPressed() {
        // The title is reset to home before either branch runs.
        txt_title_toolbar.setText(getString(R.string.home));
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 1) {
            // popBackStack is asynchronous, so the count re-read here stays the same during the
            // loop and one pop is queued per entry. With 3 entries, 3 pops clear the whole stack.
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            // With one entry or none, the default handling pops that entry or leaves the activity.
            super.onBackPressed();
        }
    }
}
