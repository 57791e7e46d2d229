/*
 * Holds a ViewPager's pages and their tab titles in two parallel lists, filled by addFrag and read
 * by getItem, getCount and getPageTitle at the same position.
 */
package com.bd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages for a ViewPager with tabs: each addFrag call adds one page and its tab title, in order.
 */
public class EventsViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> fragmentTitleList = new ArrayList<>();

    public EventsViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * Adds to both lists together so a page and its title keep the same index. Nothing here calls
     * notifyDataSetChanged, so pages added after the pager has read getCount are not announced to
     * it.
     */
    public void addFrag(Fragment fragment, String title) {
        fragmentList.add(fragment);
        fragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitleList.get(position);
    }
}
