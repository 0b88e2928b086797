/*
 * Keeps the tab highlight in step with swipes between the two pages and scrolls the page just
 * selected back to its top.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

class RankPageChangeListener
        implements OnPageChangeListener {
    RankPageChangeListener(HomeworkResultRankFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageSelected(int i) {
        // Does nothing until the fragment's topLayout exists. Selecting page 0 also hides the
        // sticky tab copy.
        if (fragment.topLayout != null) {
            if (i == 0) {
                fragment.switcherClone.setVisibility(View.GONE);
                fragment.setTabSelected(true);
                fragment.resultFragment.scrollToTop();
            } else {
                fragment.setTabSelected(false);
                fragment.rankFragment.scrollToTop();
            }
        }

    }

    final HomeworkResultRankFragment fragment;
}
