package com.solsabex.framework.app.fragment;

import com.b.a.aj;
import com.b.a.aq;

class DialogSlideDownListener implements aq {
    final DialogFragment dialog;

    DialogSlideDownListener(DialogFragment d) {
        this.dialog = d;
    }

    @Override
    public void a(aj animation) {
        // Example: flags 600 and a value of 1.0 move the view down 300.
        final float yTranslation = ((Float) animation.k()).floatValue() * dialog.flags / 2;
        com.b.c.a_2.d(dialog.getAnimatedView(), yTranslation);
    }
}
