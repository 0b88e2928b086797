package com.solsabex.framework.app.fragment;

import android.view.View;

class HideAnimatorListener implements com.b.a.b_2 {
    final AnimationFragment fragment;

    HideAnimatorListener(AnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(com.b.a.a_2 animation) {
    }

    /**
     * The end of the animation is reported as the panel opening, with null because there is no
     * panel view.
     */
    @Override
    public void c(com.b.a.a_2 animation) {
        fragment.onPanelOpened((View) null);
    }

    @Override
    public void b(com.b.a.a_2 animation) {
    }

    @Override
    public void a(com.b.a.a_2 animation) {
    }

}
