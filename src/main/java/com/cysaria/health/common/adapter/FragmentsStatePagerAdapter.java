/*
 * Pairs a fixed fragment array with tab titles by index for a ViewPager and takes the page count
 * from titles. As a state pager, it may destroy fragments that leave the offscreen range and keep
 * only their saved state.
 */
package com.cysaria.health.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class FragmentsStatePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected FragmentsStatePagerAdapter(FragmentManager fragmentManager, String[] titles, Fragment[] fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    private String[] titles;

    private Fragment[] fragments;

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
