package com.solsabex.framework.app.fragment;

import android.view.View;

import com.b.a.a_2;
import com.b.a.b_2;

class DialogButtonShowListener implements b_2 {
    final DialogFragment dialog;

    DialogButtonShowListener(DialogFragment d) {
        this.dialog = d;
    }

    @Override
    public void a(a_2 animation) {
        // Stores the animated view's measured height in flags, which DialogSlideDownListener
        // halves to get its downward offset.
        dialog.flags = dialog.getAnimatedView().getMeasuredHeight();
        dialog.getAnimatedView().setVisibility(View.VISIBLE);
    }

    @Override
    public void b(a_2 animation) {

    }

    @Override
    public void c(a_2 animation) {

    }

    @Override
    public void d(a_2 animation) {

    }
}
