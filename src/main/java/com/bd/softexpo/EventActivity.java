/*
 * Shows one EventsFragment tab per seminar date taken from AppUtils.seminarDateList. onCreate
 * copies those dates into eventsDate before initUI, because initUI builds the pager from that list
 * at once. When NetInfo reports no connection, the tab strip is hidden and an animated status text
 * appears instead, though the pages are still built.
 */
package com.bd.softexpo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bd.adapter.EventsViewPagerAdapter;
import com.bd.fragment.EventsFragment;
import com.bd.utils.AppUtils;
import com.bd.utils.NetInfo;

import java.util.ArrayList;

public class EventActivity extends AppCompatActivity {
    EventsViewPagerAdapter adapter;
    Toolbar toolbarEvents;
    TextView toolbar_title_events,tvEventIntetnetStatus;
    public static EventActivity getInstance(){
        return instance;
    }


    public static EventActivity instance =  null;
    TabLayout tabsLayoutEvents;
    ViewPager viewpagerEvents ;
    ArrayList<String> eventsDate = new ArrayList<>();
    /**
     * Static, so one value is shared by every EventActivity instance; it starts at 0.
     */
    public static int selectedTabs = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        instance = this;
        addEventDate();
        initUI();

    }

    /**
     * Copies every date in order, duplicates included, so a repeated date gives two tabs with the
     * same label; an empty source list gives no tabs.
     */
    private void addEventDate(){
        if (AppUtils.seminarDateList.size() != 0) {
            for (int i = 0; i < AppUtils.seminarDateList.size(); i++) {
                eventsDate.add(AppUtils.seminarDateList.get(i));
            }
        }
        }


    private void initUI() {
        tvEventIntetnetStatus = findViewById(R.id.tvEventIntetnetStatus);
        toolbarEvents = findViewById(R.id.toolbarEvents);
        setSupportActionBar(toolbarEvents);
         backToolbarNavigation();
        tabsLayoutEvents = findViewById(R.id.tabsLayoutEvents);
        viewpagerEvents = findViewById(R.id.viewpagerEvents);
        toolbar_title_events = findViewById(R.id.toolbar_title_events);

        // Runs after the views above are bound, since setupViewPager changes the mode of
        // tabsLayoutEvents.
        setupViewPager(viewpagerEvents);
        tabsLayoutEvents.setupWithViewPager(viewpagerEvents);
        // Keeps one page on each side of the current one alive.
        viewpagerEvents.setOffscreenPageLimit(1);

        if (!NetInfo.isOnline(EventActivity.this)) {
            tvEventIntetnetStatus.setVisibility(View.VISIBLE);
            tabsLayoutEvents.setVisibility(View.GONE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top_anim_text);
            tvEventIntetnetStatus.setAnimation(anim);

        } else {
            tvEventIntetnetStatus.setVisibility(View.GONE);
            tabsLayoutEvents.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        toolbar_title_events.setText("Events & Seminar");
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new EventsViewPagerAdapter(getSupportFragmentManager());
        EventsFragment eventsFragment;
        if (eventsDate.size() != 0) {
            for (int i = 0; i < eventsDate.size(); i++) {
                Bundle bundle = new Bundle();
                // Unlike the About Us tabs, the argument is the date string itself, not an index,
                // so each fragment receives its own tab label.
                bundle.putString("position", eventsDate.get(i));

                eventsFragment = new EventsFragment();
                eventsFragment.setArguments(bundle);
                adapter.addFrag(eventsFragment, eventsDate.get(i));
            }
            // Three or more dates switch the tabs to scrollable; one or two keep the default mode.
            if (eventsDate.size() > 2) {
                tabsLayoutEvents.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }

         viewPager.setAdapter(adapter);
    }


    public void backToolbarNavigation() {
        // Any exception from the action bar setup is swallowed, so initUI carries on without back
        // navigation.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbarEvents.setNavigationOnClickListener(new View.OnClickListener() {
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
}
