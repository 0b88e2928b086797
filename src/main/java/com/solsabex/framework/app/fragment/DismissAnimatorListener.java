/*
 * Lets an AnimationFragment learn when its animator stops running. Start, repeat and cancel events
 * are ignored, so only the end callback reaches the fragment.
 */
package com.solsabex.framework.app.fragment;

import com.nineoldandroids.animation.Animator;

class DismissAnimatorListener implements Animator.AnimatorListener {
    final AnimationFragment fragment;

    DismissAnimatorListener(AnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Only this callback acts: it clears the running animator first, then calls onAnimationFinished.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.clearRunningAnimator();
        fragment.onAnimationFinished();
    }


    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
