/*
 * Click handler shared by a correcting fragment's grading, commit, chat and navigation buttons,
 * dispatching on the clicked view's id to one fragment method each.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class CorrectButtonClickListener implements View.OnClickListener {

    final BaseCorrectFragment fragment;

    CorrectButtonClickListener(BaseCorrectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The three grade buttons differ only in the tag passed to markFinishedWithTag: wrong
        // gives "0", half right "1" and right "2". Ids outside this switch are ignored.
        switch (v.getId()) {
            case R.id.base_correct_wrong:
                fragment.markFinishedWithTag("0");
                break;
            case R.id.base_correct_halfright:
                fragment.markFinishedWithTag("1");
                break;
            case R.id.base_correct_right:
                fragment.markFinishedWithTag("2");
                break;
            case R.id.base_correct_commit:
                fragment.markFinished();
                break;
            case R.id.correct_menu_chat:
                fragment.openChat();
                break;
            case R.id.base_correct_bottom_previous:
                fragment.moveToPrevious();
                break;
            // The bottom start button resets through onCorrectReset rather than moving between
            // items.
            case R.id.base_correct_bottom_start:
                fragment.onCorrectReset();
                break;
            case R.id.base_correct_bottom_next:
                fragment.moveToNext();
                break;
        }
    }
}
