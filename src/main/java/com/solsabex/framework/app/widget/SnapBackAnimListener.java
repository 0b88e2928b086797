package com.solsabex.framework.app.widget;

import android.widget.RelativeLayout;

import com.b.a.a_2;
import com.b.a.b_2;
import com.solsabex.framework.utils.ScreenUtils;

class SnapBackAnimListener implements b_2 {
    final DragablePanel panel;

    SnapBackAnimListener(DragablePanel p) {
        this.panel = p;
    }

    @Override
    public void a(a_2 animation) {
    }

    @Override
    public void b(a_2 animation) {
    }

    @Override
    public void c(a_2 animation) {
        // After the call on com.b.c.a_2, the right margin alone places the view 6dp from the side
        // chosen in snapToEdge. Example: width 1080, view 200, 6dp = 18px, left side gives 862.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panel.getDragView()
                .getLayoutParams();
        com.b.c.a_2.c(panel.getDragView(), 0.0F);
        if (panel.snapToLeft) {
            params.rightMargin = panel.getWidth()
                    - panel.getDragView().getWidth()
                    - ScreenUtils.dpToPx(6.0F);
        } else {
            params.rightMargin = ScreenUtils.dpToPx(6.0F);
        }
        panel.requestLayout();
    }

    @Override
    public void d(a_2 animation) {
    }
}
