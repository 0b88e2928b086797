/*
 * Animator listener that, when the animation starts, stores the content layout's measured height
 * in the dialog's flags field and shows the layout.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class DialogPanelShowListener implements Animator.AnimatorListener {
    final DialogFragment dialog;

    DialogPanelShowListener(DialogFragment d) {
        this.dialog = d;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // DialogSlideUpListener subtracts this stored height from the screen height.
        dialog.flags = dialog.contentLayout.getMeasuredHeight();
        dialog.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
