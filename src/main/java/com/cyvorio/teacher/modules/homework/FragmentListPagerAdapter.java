/*
 * Serves ViewPager pages from a raw list of fragments that is supplied after construction through
 * setFragments.
 */
package com.cyvorio.teacher.modules.homework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class FragmentListPagerAdapter extends FragmentPagerAdapter{

    private List fragments;
    
    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Before setFragments is called, or after it is given null, the count is zero, so the
        // pager shows no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }
}
