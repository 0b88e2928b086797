package com.solsabex.framework.app.fragment;

import com.b.a.aj;
import com.b.a.aq;
import com.solsabex.framework.utils.ScreenUtils;

class DialogSlideUpListener implements aq {
    final DialogFragment dialog;

    DialogSlideUpListener(DialogFragment d) {
        this.dialog = d;
    }

    @Override
    public void a(aj animation) {
        // Example: screen height 1920 and flags 600 give 1320; a value of 1.0 moves contentLayout
        // up by 660.
        final float lHeight = (ScreenUtils.getScreenHeight(dialog.getActivity()) - dialog.flags);
        final float yTranslation = ((Float) animation.k()).floatValue() * lHeight / 2;
        com.b.c.a_2.d(dialog.contentLayout, -yTranslation);
    }
}
