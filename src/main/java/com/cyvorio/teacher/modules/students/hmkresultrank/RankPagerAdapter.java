/*
 * Supplies exactly two pages: the host fragment's resultFragment at position 0 and its
 * rankFragment at any other position. It returns the existing instances rather than creating new
 * ones.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RankPagerAdapter extends FragmentPagerAdapter {
    public RankPagerAdapter(HomeworkResultRankFragment fragment, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        this.fragment = fragment;
    }

    public int getCount() {
        return 2;
    }

    public Fragment getItem(int i) {
        if (i == 0) {

            return fragment.resultFragment;
        } else {

            return fragment.rankFragment;
        }
    }

    final HomeworkResultRankFragment fragment;
}
