/*
 * Update listener that moves the content layout upward by the animated value times half of the
 * screen height left over after the stored content height.
 */
package com.solsabex.framework.app.fragment;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.solsabex.framework.utils.ScreenUtils;

class DialogSlideUpListener implements ValueAnimator.AnimatorUpdateListener {
    final DialogFragment dialog;

    DialogSlideUpListener(DialogFragment d) {
        this.dialog = d;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: screen 1920, flags 600 and value 1 give lHeight 1320 and a translation of -660
        // px.
        final float lHeight = (ScreenUtils.getScreenHeight(dialog.getActivity()) - dialog.flags);
        final float yTranslation = ((Float) animation.getAnimatedValue()).floatValue() * lHeight / 2;
        ViewHelper.setTranslationY(dialog.contentLayout, -yTranslation);
    }
}
