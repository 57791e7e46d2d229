/*
 * Runs the drawer-based main screen. Each drawer item sets navItemIndex and CURRENT_TAG as a pair,
 * then loadSelectedScreen checks the menu item, sets the toolbar title and either closes the
 * drawer, starts a separate activity or posts a fragment replacement into the container. Fragments
 * go on the back stack under their tag, and onBackPressed pops that stack until the home fragment
 * is showing, where it shows an exit dialog or finishes. Helpers reachable through getInstance
 * switch the toolbar between up-arrow and drawer modes, set the title, show a busy dialog and
 * apply transition animations.
 */
package com.bd.softexpo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bd.fragment.AboutUsFragment;
import com.bd.fragment.AttractionFragment;
import com.bd.fragment.EventsFragment;
import com.bd.fragment.ExhibitorsFragment;
import com.bd.fragment.HomeFragment;
import com.bd.fragment.KeyFactsFragment;
import com.bd.fragment.SpeakersFragment;
import com.bd.utils.AppUtils;
import com.bd.utils.PersistData;
import com.bd.utils.RestClient;
import com.bd.utils.ShowAlertMessage;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        RestClient.BusyScreen {

    String TAG = "MainNav";
    DrawerLayout drawer;
    NavigationView navigationView;
    TextView toolbar_title;
    /**
     * onCreate sets it; EventsDetailsActivity uses it as the context for its speaker intent.
     */
    public static MainActivity instance = null;
    Toolbar toolbar;
    /**
     * navItemIndex indexes both the drawer menu items and R.array.nav_item_activity_titles, so
     * both must list items in the same order. It is set together with CURRENT_TAG before each
     * loadSelectedScreen call.
     */
    public static int navItemIndex = 0;

    /**
     * Home, speakers, exhibitor, facts and attraction become fragment and back-stack tags; event,
     * venue, getmypass and about only select an activity in loadSelectedScreen.
     */
    private static final String TAG_HOME = "home";
    private static final String TAG_EVENT = "event";
    private static final String TAG_SPEAKERS = "speakers";
    private static final String TAG_Venue = "venue";
    private static final String TAG_EXHIBITOR = "exhibitor";
    private static final String TAG_KEY_FACTS = "facts";
    private static final String TAG_Attraction = "attraction";
    private static final String TAG_GET_MY_PASS = "getmypass";
    private static final String TAG_ABOUT = "about";

    /**
     * Static, so it keeps its value across activity recreation within the process; onCreate resets
     * it only when there is no saved state.
     */
    public static String CURRENT_TAG = TAG_HOME;

    private String[] activityTitles;
    /**
     * Created in onCreate on the main thread, so runnables posted to it run on the main looper.
     */
    private Handler mHandler;
    public FrameLayout container;
    /**
     * Null until busyDialog runs; the show and dismiss helpers skip it until then.
     */
    Dialog dialog;


    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        instance = this;
        // Must be loaded before the first loadSelectedScreen, which reads a title from it.
        activityTitles = getResources().getStringArray(R.array.nav_item_activity_titles);
        initUI();
        // mHandler, drawer and navigationView are all used by loadSelectedScreen, so they must be
        // set before the call below.
        mHandler = new Handler();
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Only a fresh start loads home; after recreation the fragment manager restores the
        // earlier fragments and the static index keeps its value.
        if (savedInstanceState == null) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
            loadSelectedScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initUI() {
        toolbar_title = findViewById(R.id.toolbar_title);
        container = findViewById(R.id.container);
    }

    /**
     * The menu check and title run first for every branch, both indexed by navItemIndex, so an
     * index past the menu or the titles array throws before any screen changes.
     */
    private void loadSelectedScreen() {
        selectNavMenu();
        setToolbarTitle();
        // A fragment already shown under this tag is not added again; the drawer just closes. One
        // only kept in the back stack is not shown, so it is replaced like a missing one.
        // Activity tags are never added as fragments, so they always miss here and reach their own
        // branch.
        Fragment shown = getSupportFragmentManager().findFragmentByTag(CURRENT_TAG);
        if (shown != null && shown.isAdded()) {
            drawer.closeDrawers();
        }else if (CURRENT_TAG.equals(TAG_EVENT)){
            // Activity branches leave the back stack untouched and do not close the drawer
            // themselves; onNavigationItemSelected closes it after this returns.
            Intent intent = new Intent(MainActivity.this, EventActivity.class);
            startActivity(intent);
            animationTransactionView();
        }else if (CURRENT_TAG.equals(TAG_Venue)){
            Intent intentVenue = new Intent(MainActivity.this, MapFragmentActivity.class);
            startActivity(intentVenue);
            animationTransactionView();
        }else if (CURRENT_TAG.equals(TAG_GET_MY_PASS)){
            Intent intentReg = new Intent(getInstance(), RegistrationActivity.class);
            startActivity(intentReg);
            animationTransactionView();
        }else if (CURRENT_TAG.equals(TAG_ABOUT)){
            Intent intentAbout = new Intent(MainActivity.this, AboutUsActivity.class);
            startActivity(intentAbout);
            animationTransactionView();
        }else {
            // The transaction runs after the current message finishes, and getSelectedFragment and
            // CURRENT_TAG are read when the runnable runs, not when it is posted.
            Runnable mPendingRunnable = new Runnable() {
                @Override
                public void run() {
                    Fragment fragment = getSelectedFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    // replace removes whatever the container holds; the tag lets
                    // loadSelectedScreen find this fragment later and names the back-stack entry,
                    // so each load adds one entry that back presses pop one at a time.
                    fragmentTransaction.replace(R.id.container, fragment, CURRENT_TAG).addToBackStack(CURRENT_TAG);
                    // Unlike commit, this does not throw after onSaveInstanceState; such a change
                    // can then be lost when the state is restored.
                    fragmentTransaction.commitAllowingStateLoss();
                    animationTransactionView();
                }
            };
            mHandler.post(mPendingRunnable);
            drawer.closeDrawers();
            // Asks the system to rebuild the options menu for the new screen.
            invalidateOptionsMenu();
        }
    }

    private void setToolbarTitle() {
        // Index 8 needs at least nine titles; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        toolbar_title.setText(activityTitles[navItemIndex]);
    }

    /**
     * Overrides the title from the array until the next loadSelectedScreen sets it again.
     */
    public void setToolbarTitleFromOthers(String message) {
        toolbar_title.setText(message);
    }

    private void selectNavMenu() {
        // getItem takes a menu position, not an item id; setChecked highlights that item in the
        // drawer.
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Log.d(TAG, "Navigation Item clicked.." + item + " ID: " + id);

        // Each id maps to an index and tag pair, and any unknown id falls back to home.
        if (id == R.id.nav_home) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
            loadSelectedScreen();
        } else if (id == R.id.nav_event) {
            navItemIndex = 1;
            CURRENT_TAG = TAG_EVENT;
            loadSelectedScreen();
        } else if (id == R.id.nav_speaker) {
            navItemIndex = 2;
            CURRENT_TAG = TAG_SPEAKERS;
            loadSelectedScreen();
        } else if (id == R.id.nav_venue) {
            navItemIndex = 3;
            CURRENT_TAG = TAG_Venue;
            loadSelectedScreen();
        } else if (id == R.id.nav_exhibitor) {
            navItemIndex = 4;
            CURRENT_TAG = TAG_EXHIBITOR;
            loadSelectedScreen();
        } else if (id == R.id.nav_key_facrs) {
            navItemIndex = 5;
            CURRENT_TAG = TAG_KEY_FACTS;
            loadSelectedScreen();
        } else if (id == R.id.nav_attraction) {
            navItemIndex = 6;
            CURRENT_TAG = TAG_Attraction;
            loadSelectedScreen();
        } else if (id == R.id.nav_get_my_pass) {
            navItemIndex = 7;
            CURRENT_TAG = TAG_GET_MY_PASS;
            loadSelectedScreen();
        } else if (id == R.id.nav_about) {
            navItemIndex = 8;
            CURRENT_TAG = TAG_ABOUT;
            loadSelectedScreen();
        } else {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
            loadSelectedScreen();
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Reached only from loadSelectedScreen's fallback branch. Cases 3 and 7 yield null, and case 7
     * also starts an activity.
     */
    private Fragment getSelectedFragment() {
        Fragment fragment = null;
        // With the pairs set in onNavigationItemSelected, the fallback branch sees only indexes 0,
        // 2, 4, 5 and 6; index 2 with tag "speakers", for example, gives a new SpeakersFragment.
        // Each call builds a new instance.
        switch (navItemIndex) {
            case 0:
                return new HomeFragment();
            case 1:
                fragment = new EventsFragment();
                break;

            case 2:
                fragment = new SpeakersFragment();
                break;
            case 3:
                break;
            case 4:
                fragment = new ExhibitorsFragment();
                break;
            case 5:
                fragment = new KeyFactsFragment();
                break;
            case 6:
                fragment = new AttractionFragment();
            break;
            case 7:
                Intent intentReg = new Intent(getInstance(), RegistrationActivity.class);
                startActivity(intentReg);
                animationTransactionView();
            break;
            case 8:
                fragment = new AboutUsFragment();
            break;
            default:
                return new HomeFragment();
        }
        return fragment;
    }

    /**
     * Turns the toolbar into an up arrow that calls onBackPressed and locks the drawer closed
     * against swipes; enableMenuNavigation reverses both. Any exception is caught and ignored.
     */
    public void backToolbarNavigation() {
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // Relies on the drawer field, which onCreate sets.
            navigationDrwareSwipableDisable();
        } catch (Exception ex) {

        }
    }

    /**
     * Builds a new drawer toggle so the toolbar shows the drawer icon again, looks drawer and
     * navigationView up again, and unlocks swiping. The action bar's own title is hidden; the
     * visible title is the toolbar_title text view. Exceptions are ignored.
     */
    public void enableMenuNavigation() {
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            navigationView = findViewById(R.id.nav_view);
            navigationDrwareSwipable();
        } catch (Exception ex) {

        }
    }

    public void navigationDrwareSwipable() {
        // Unlocked: the drawer opens by edge swipe as well as by the toggle.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void navigationDrwareSwipableDisable() {
        // Locked closed: swipes no longer open the drawer.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * An open drawer is closed first. Otherwise the container's fragment decides: on home, the
     * exit dialog appears until the stored rated flag is true, after which back just finishes; on
     * any other fragment one back-stack entry is popped. The container must hold a fragment, since
     * getClass runs on the lookup result.
     */
    @Override
    public void onBackPressed() {


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment currentFragment = fragmentManager.findFragmentById(R.id.container);
            // Compares the full class name, so HomeFragment must keep this exact package and name
            // for the check to match.
            if (currentFragment.getClass().getName().equals("com.bd.fragment.HomeFragment")) {
                if (!PersistData.getBooleanData(MainActivity.this, AppUtils.appIsRatedByUser)) {
                    ShowAlertMessage.showAppExitDialog(MainActivity.this);
                } else {
                    finish();
                }
            } else {
                // Reverts the last replace: home, then speakers, then back shows home again.
                fragmentManager.popBackStack();
            }
        }
    }


    /**
     * number is a menu position, so the id of whatever item sits there picks the screen, through
     * the same path as a drawer tap.
     */
    public void selectNavigationItem(int number) {
        onNavigationItemSelected(navigationView.getMenu().getItem(number));
    }

    public void busyDiaogVissible() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void busyDiaogInVissible() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Each call creates a new full-screen translucent dialog, stores it in the field and shows it;
     * cancelable governs both the back key and outside touches.
     */
    public void busyDialog(Context c, boolean cancelable, String text) {
        dialog = new Dialog(c, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.busylayout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        TextView t = dialog.findViewById(R.id.busytextview);
        t.setText("" + text);
        t.setTextColor(Color.WHITE);
        dialog.show();
    }


    /**
     * overridePendingTransition applies to the transition just requested, so this follows each
     * startActivity or commit; the new screen slides in from the right.
     */
    public void animationTransactionView() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void animationOut() {
        // The reverse pair, sliding the new screen in from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Margins are in pixels; a view whose layout params carry no margins is left unchanged, and
     * requestLayout applies the new values.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

}
