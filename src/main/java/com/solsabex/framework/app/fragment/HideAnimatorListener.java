/*
 * Animator counterpart of HideAnimationListener: when an animator ends, it calls onPanelOpened
 * with a null view on an AnimationFragment. Start, repeat and cancel events are ignored.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class HideAnimatorListener implements Animator.AnimatorListener {
    final AnimationFragment fragment;

    HideAnimatorListener(AnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.onPanelOpened((View) null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

}
