/*
 * Makes the fragment's loading view visible and starts the anim_loading_2 animation on its loading
 * image. The animation is loaded with the fragment's activity, so this must run while the fragment
 * is attached.
 */
package com.cyvorio.teacher.modules.main;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyvorio.teacher.grammar.R;

class LoadingAnimationRunnable implements Runnable {
    final MainFragment fragment;

    LoadingAnimationRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.anim_loading_2);
        fragment.loadingImage.startAnimation(animation);
        animation.start();
    }
}
