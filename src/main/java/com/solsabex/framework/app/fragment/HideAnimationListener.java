/*
 * View-animation listener that calls the fragment's onPanelOpened with a null view once an
 * animation ends. Start and repeat events are ignored, so only completion reaches the fragment.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final BaseUIFragment fragment;

    HideAnimationListener(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.onPanelOpened((View) null);
    }

}
