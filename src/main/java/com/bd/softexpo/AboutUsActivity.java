/*
 * Shows About Us content as swipeable tabs, one per distinct title. onCreate publishes the
 * activity through the static instance, starts the request through RestClient and then binds the
 * views. setAboutUs turns the reply into AboutUs items, shares them through AppUtils and builds
 * one AboutUsFragment per title, while the busy-dialog methods serve RestClient through
 * BusyScreen.
 */
package com.bd.softexpo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bd.adapter.EventsViewPagerAdapter;
import com.bd.fragment.AboutUsFragment;
import com.bd.model.AboutUs;
import com.bd.utils.AppUtils;
import com.bd.utils.RestClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends AppCompatActivity implements RestClient.BusyScreen {
    EventsViewPagerAdapter adapter;
    RestClient restClient;
    Dialog dialog;
    public static AboutUsActivity instance = null;
    List<AboutUs> aboutUsList = new ArrayList<>();
    List<String> aboutUsTitle = new ArrayList<>();


    public static AboutUsActivity getInstance() {
        return instance;
    }

    Toolbar toolbarAbout;
    TextView toolbar_title_about;
    TabLayout tabsLayoutAboutUs;
    ViewPager viewpagerAboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        instance = this;
        restClient = new RestClient(AboutUsActivity.this);
        // Runs before initUI, yet setAboutUs uses the tab and pager views that initUI assigns, so
        // the reply must not be handled before initUI has run.
        restClient.getAboutUs();
        initUI();
    }


    private void initUI() {
        toolbarAbout = findViewById(R.id.toolbarAbout);
        setSupportActionBar(toolbarAbout);
        backToolbarNavigation();
        tabsLayoutAboutUs =  findViewById(R.id.tabsLayoutAboutUs);
        viewpagerAboutUs = findViewById(R.id.viewpagerAboutUs);
        toolbar_title_about = findViewById(R.id.toolbar_title_about);
    }

    @Override
    protected void onResume() {
        super.onResume();
        toolbar_title_about.setText("About Us");
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new EventsViewPagerAdapter(getSupportFragmentManager());
        AboutUsFragment aboutUsFragment;
        // With no titles the loop is skipped and an empty adapter is still set, giving a pager
        // with no pages.
        if (aboutUsTitle.size() != 0) {
            for(int i= 0; i<aboutUsTitle.size(); i++) {
                Bundle bundle = new Bundle();
                // The argument is the tab index as a string, counted over the deduplicated titles,
                // so it equals an index in aboutUsList only when no title repeats.
                bundle.putString("position", "" + i);

                aboutUsFragment = new AboutUsFragment();
                aboutUsFragment.setArguments(bundle);
                adapter.addFrag(aboutUsFragment, aboutUsTitle.get(i));
            }
            // Three or more tabs switch to scrollable mode; one or two keep the TabLayout's
            // default mode.
            if (aboutUsTitle.size() > 2) {
                tabsLayoutAboutUs.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }

        viewPager.setAdapter(adapter);
    }


    public void backToolbarNavigation() {
        // Any exception here is swallowed, so initUI goes on binding the other views without back
        // navigation.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbarAbout.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception ex) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    public void busyDiaogVissible() {
        // Shows only a dialog that busyDialog has already created; before that this does nothing.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void busyDiaogInVissible() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void busyDialog(Context c, boolean cancelable, String msg) {
        // Each call builds a new full-screen translucent dialog and replaces the reference, so the
        // dismiss method reaches only the latest one.
        dialog = new Dialog(c, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.busylayout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        TextView busyText = dialog.findViewById(R.id.busytextview);
        busyText.setText("" + msg);
        busyText.setTextColor(Color.WHITE);
        dialog.show();
    }


    public void setAboutUs(JSONObject response) throws JSONException {
        // getJSONArray throws JSONException when about_us_list is missing or not an array, before
        // either list is cleared.
        JSONArray jsonArray = response.getJSONArray("about_us_list");
        aboutUsList.clear();
        aboutUsTitle.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            AboutUs aboutUs = new AboutUs(jsonObject.optString("title"),
                    jsonObject.optString("html_content"));
            aboutUsList.add(aboutUs);

            // Every item stays in aboutUsList, but each title is added once: for titles A, B, A
            // the list holds three items and the tabs are A and B.
            if (aboutUsTitle.size() != 0) {
                // add the title only if no existing tab title already equals it
                boolean alreadyAdded = false;
                for (int j = 0; j < aboutUsTitle.size(); j++) {
                    if (aboutUsTitle.get(j).equals(jsonObject.optString("title"))) {
                        alreadyAdded = true;
                    }
                }
                if (!alreadyAdded) {
                    aboutUsTitle.add(jsonObject.optString("title"));
                }
            } else {
                aboutUsTitle.add(jsonObject.optString("title"));
            }
        }

        // Shares the same list object, so the clear at the start of a later call also empties
        // AppUtils.aboutUsList.
        AppUtils.aboutUsList = aboutUsList;
        setupViewPager(viewpagerAboutUs);
        tabsLayoutAboutUs.setupWithViewPager(viewpagerAboutUs);
        viewpagerAboutUs.setOffscreenPageLimit(1);
    }
}
