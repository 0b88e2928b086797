/*
 * Animator listener that, when the animation starts, stores the animated view's measured height in
 * the dialog's shared flags field and makes that view visible; its other callbacks do nothing.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class DialogButtonShowListener implements Animator.AnimatorListener {
    final DialogFragment dialog;

    DialogButtonShowListener(DialogFragment d) {
        this.dialog = d;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // DialogSlideDownListener scales its translation by this stored height.
        dialog.flags = dialog.getAnimatedView().getMeasuredHeight();
        dialog.getAnimatedView().setVisibility(View.VISIBLE);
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
