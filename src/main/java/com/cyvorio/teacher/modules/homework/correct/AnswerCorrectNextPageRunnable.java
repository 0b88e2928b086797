/*
 * Runs after the question list clears. It submits the current correction and moves the pager
 * forward one page, or on the last page shows a long toast and the current answer's marks. All
 * indicators are stopped in both cases.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.widget.Toast;

class AnswerCorrectNextPageRunnable implements Runnable {

    final AnswerCorrectDataListener parent;
    AnswerCorrectNextPageRunnable(AnswerCorrectDataListener parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.fragment.showContent();
        parent.fragment.submitCorrection();
        // Example: with 5 pages, items 0 to 3 advance; item 4 is the last, so it finishes instead.
        if (parent.fragment.pager.getCurrentItem() <
                (parent.fragment.pagerAdapter.getCount() - 1)) {
            parent.fragment.pager.setCurrentItem(parent.fragment.pager.getCurrentItem() + 1);
        } else {
            Toast.makeText(parent.fragment.getActivity(), "批改完成", Toast.LENGTH_LONG).show();
            parent.fragment.showAnswerMark(parent.fragment.getCurrentAnswerItem());
        }
        parent.fragment.stopAllIndicators();
    }
}
