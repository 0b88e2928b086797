/*
 * Feeds the main pager from the main fragment's fragments list. The page count is the list size,
 * and each position returns that element cast to Fragment, so every element must be a Fragment.
 */
package com.cyvorio.teacher.modules.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {

    final MainFragment fragment;

    public MainPagerAdapter(MainFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return (Fragment) fragment.fragments.get(position);
    }
}
