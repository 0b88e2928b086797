/*
 * Aligns the choice answer layout with the choice answer flow: it sets the layout's left margin to
 * the flow's x position in the window plus 15 dp.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.widget.LinearLayout;

import com.solsabex.framework.utils.ScreenUtils;

class LeftMarginUpdater implements Runnable {

    @Override
    public void run() {
        int[] location = new int[2];
        // Reads the position only when it runs, so it must run after the flow has been laid out.
        fragment.choiceAnswerFlow.getLocationInWindow(location);
        // The cast requires the answer layout's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.choiceAnswerLayout.getLayoutParams();
        params.leftMargin = location[0] + ScreenUtils.dpToPx(15.0F);
        fragment.choiceAnswerLayout.setLayoutParams(params);
    }

    LeftMarginUpdater(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPhotoQuestionFragment fragment;
}
