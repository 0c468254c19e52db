/*
 * Fragment pager adapter that pairs titles[i] with fragments[i], taking the page count from the
 * titles array.
 */
package com.cysaria.health.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

public class PatientPagerAdapter extends FragmentPagerAdapter {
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

    /**
     * Protected, so only subclasses or classes in this package can create one.
     */
    protected PatientPagerAdapter() {
        super(null);
    }

}
