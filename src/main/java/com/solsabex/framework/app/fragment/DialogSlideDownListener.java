/*
 * Update listener that moves the dialog's animated view down by the animated value times half of
 * the stored height.
 */
package com.solsabex.framework.app.fragment;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class DialogSlideDownListener implements ValueAnimator.AnimatorUpdateListener {
    final DialogFragment dialog;

    DialogSlideDownListener(DialogFragment d) {
        this.dialog = d;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: flags 400 and value 0.5 give a translation of 100 px.
        final float yTranslation = ((Float) animation.getAnimatedValue()).floatValue() * dialog.flags / 2;
        ViewHelper.setTranslationY(dialog.getAnimatedView(), yTranslation);
    }
}
