/*
 * Records on the ranking fragment whether a finger is currently down or moving on its list, for
 * RankScrollListener to read.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.view.MotionEvent;
import android.view.View;

class RankTouchListener implements View.OnTouchListener {

    final HomeworkRankFragment fragment;

    RankTouchListener(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.loaded) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE: {
                    fragment.touching = true;
                    break;
                }
                default: {
                    // Up, cancel and any other action clear the flag.
                    fragment.touching = false;
                }
            }
        }
        // Returning false leaves the event to the list, so it still scrolls.
        return false;
    }

}
