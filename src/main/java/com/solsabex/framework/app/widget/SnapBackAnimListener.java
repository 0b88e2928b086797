package com.solsabex.framework.app.widget;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.solsabex.framework.utils.ScreenUtils;

class SnapBackAnimListener implements Animator.AnimatorListener {
    final DragablePanel panel;

    SnapBackAnimListener(DragablePanel p) {
        this.panel = p;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // After the call on ViewHelper, the right margin alone places the view 6dp from the side
        // chosen in snapToEdge. Example: width 1080, view 200, 6dp = 18px, left side gives 862.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panel.getDragView()
                .getLayoutParams();
        ViewHelper.setTranslationX(panel.getDragView(), 0.0F);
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
    public void onAnimationRepeat(Animator animation) {
    }
}
