/*
 * View-animation listener that, when an animation ends, calls either onPanelClosed or
 * onPanelOpened on a BaseUIFragment. The hideOnEnd flag, fixed at construction, chooses which one.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;
import android.view.animation.Animation;

class ConditionalAnimationListener implements Animation.AnimationListener {
    final BaseUIFragment fragment;
    private final boolean hideOnEnd;

    ConditionalAnimationListener(BaseUIFragment fragment, boolean hideOnEnd) {
        this.fragment = fragment;
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both branches pass a null view, so any override of these callbacks receives null here.
        // Start and repeat events are ignored.
        if (hideOnEnd) {
            fragment.onPanelClosed((View) null);
        } else {
            fragment.onPanelOpened((View) null);
        }

    }

}
