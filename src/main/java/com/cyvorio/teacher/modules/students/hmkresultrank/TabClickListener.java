/*
 * Handles taps on the two tab labels. The left label highlights the first tab and moves the pager
 * to page 0; the right label moves it to page 1; other views are ignored. The highlight is set
 * even when the pager is null.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class TabClickListener implements android.view.View.OnClickListener {

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_result_right_label:
                fragment.setTabSelected(false);
                if (fragment.pager != null) {
                    fragment.pager.setCurrentItem(1);
                }
                break;
            case R.id.tv_result_left_label:
                fragment.setTabSelected(true);
                if (fragment.pager != null) {
                    fragment.pager.setCurrentItem(0);
                }
                break;
            default:
                break;
        }
    }

    TabClickListener(HomeworkResultRankFragment fragment) {
        this.fragment = fragment;
    }

    final HomeworkResultRankFragment fragment;
}
