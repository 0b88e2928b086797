package com.solsabex.framework.app.fragment;

import android.view.View;

import com.b.a.a_2;
import com.b.a.b_2;

class DialogPanelShowListener implements b_2 {
    final DialogFragment dialog;

    DialogPanelShowListener(DialogFragment d) {
        this.dialog = d;
    }

    @Override
    public void a(a_2 animation) {
        // flags takes contentLayout's measured height before it becomes visible; the slide
        // listeners read this value.
        dialog.flags = dialog.contentLayout.getMeasuredHeight();
        dialog.contentLayout.setVisibility(View.VISIBLE);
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
