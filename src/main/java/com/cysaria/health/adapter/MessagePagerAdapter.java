/*
 * FragmentPagerAdapter over two parallel arrays: page i shows fragments[i] under the tab title
 * titles[i]. The page count comes from titles alone, so fragments must be at least as long.
 */
package com.cysaria.health.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Message
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private Fragment[] fragments;

    public MessagePagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance held in the array, not a new fragment.
        return fragments[position];
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
