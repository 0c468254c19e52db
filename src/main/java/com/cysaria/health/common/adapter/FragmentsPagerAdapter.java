/*
 * Serves a fixed set of fragments to a ViewPager with matching tab titles, paired by index. The
 * page count comes from titles, so both arrays need the same length.
 */
package com.cysaria.health.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentsPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    private Fragment[] fragments;

    public FragmentsPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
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
        // A fragments array shorter than titles throws ArrayIndexOutOfBoundsException here.
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
