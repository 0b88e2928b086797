/*
 * Serves the question page fragments in list order; setFragments replaces the whole list, and with
 * no list the count is 0.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class QuestionPagerAdapter extends FragmentPagerAdapter {
    private List fragments;

    public QuestionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Only called for positions below getCount, so a list has been set.
        return (Fragment) this.fragments.get(position);
    }
}
