package com.solsabex.framework.app.fragment;

class DismissAnimatorListener implements com.b.a.b_2 {
    final AnimationFragment fragment;

    DismissAnimatorListener(AnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(com.b.a.a_2 animation) {
    }

    /**
     * Only this callback acts: it calls access$1600 first, then onAnimationFinished.
     */
    @Override
    public void c(com.b.a.a_2 animation) {
        AnimationFragment.access$1600(fragment);
        fragment.onAnimationFinished();
    }


    @Override
    public void b(com.b.a.a_2 animation) {
    }

    @Override
    public void a(com.b.a.a_2 animation) {
    }
}
