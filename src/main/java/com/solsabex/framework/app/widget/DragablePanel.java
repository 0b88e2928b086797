/*
 * Layout that holds one draggable child, which subclasses supply through getDragView. The child
 * follows the finger, a touch without movement counts as a click, and on release the child
 * animates to 6dp from the nearer side edge. onInterceptTouchEvent claims a gesture only when it
 * starts within 10dp of the child. onTouchEvent then moves the child by changing its right and
 * bottom margins, kept inside the panel. snapToLeft is shared with SnapBackAnimListener, which
 * turns the finished translation back into a margin.
 */
package com.solsabex.framework.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.solsabex.framework.utils.ScreenUtils;

/**
 * 可拖动的悬浮窗体
 * 
 */
@SuppressLint("ClickableViewAccessibility")
public class DragablePanel extends RelativeLayout {
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;

    private boolean intercepting = false;
    private boolean moved = false;
    /**
     * Package-private so SnapBackAnimListener can read which edge was chosen when the animation
     * ends.
     */
    boolean snapToLeft = true;

    public DragablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void snapToEdge() {
        // 判断向哪边吸边
        if (getDragView().getLeft() < (getWidth() - getDragView().getWidth()) / 2) {
            snapToLeft = true;
        } else {
            snapToLeft = false;
        }

        // The translation is relative to the current left edge. Example: panel 1080, child 200 at
        // left 300, 6dp = 18px; 300 is below (1080-200)/2 = 440, so the child snaps left with
        // translation -300+18 = -282.
        ViewPropertyAnimator animator = ViewPropertyAnimator.animate(getDragView())
                .setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200L)
                .translationX((float) (
                        snapToLeft ? -getDragView().getLeft()
                                + ScreenUtils.dpToPx(6.0F) : getWidth()
                                - getDragView().getLeft()
                                - getDragView().getWidth()
                                - ScreenUtils.dpToPx(6.0F)));
        // When the animation ends, the listener resets the translation and writes the final
        // margin.
        animator.setListener(new SnapBackAnimListener(this)).start();
    }

    private void onClick() {
        getDragView().performClick();
    }

    protected View getDragView() {
        // This returns null here; subclasses must override it, because the touch and snap paths
        // call methods on the returned view.
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            moved = false;

            downX = ev.getX();
            downY = ev.getY();

            // The hit area is the child's bounds grown by 10dp on each side, which makes a small
            // child easier to grab.
            int p = ScreenUtils.dpToPx(10.0F);
            intercepting = new Rect(getDragView().getLeft() - p, getDragView()
                    .getTop() - p, getDragView().getLeft()
                    + getDragView().getWidth() + p, getDragView().getTop()
                    + getDragView().getHeight() + p).contains((int) downX,
                    (int) downY);

            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            intercepting = false;
            moved = false;
            break;
        }

        // Returning true takes the gesture from the children, so onTouchEvent receives the events
        // that follow.
        return intercepting;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // Drag deltas are measured from this point.
            moved = false;

            lastX = x;
            lastY = y;

            break;
        case MotionEvent.ACTION_UP:
            // Ancestors may intercept touches again once the gesture ends.
            getParent().requestDisallowInterceptTouchEvent(false);

            if (!moved) {
                // click
                onClick();
            } else {
                // 吸边效果
                snapToEdge();
            }
            intercepting = false;
            moved = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = x - lastX;
            float dy = y - lastY;

            // Stops ancestors, such as scrolling containers, from taking over while dragging.
            getParent().requestDisallowInterceptTouchEvent(true);

            // Margins change once either axis exceeds 2dp since the last applied step; smaller
            // steps accumulate because lastX and lastY are left unchanged.
            if (Math.abs(dx) > ScreenUtils.dpToPx(2.0F)
                    || Math.abs(dy) > ScreenUtils.dpToPx(2.0F)) {
                moved = true;

                LayoutParams params = (LayoutParams) getDragView()
                        .getLayoutParams();
                // The child is placed by its right and bottom margins, so they move opposite to
                // the finger: moving right by 20px lowers rightMargin by 20. The compound
                // assignment truncates the float to an int.
                params.rightMargin -= dx;
                params.bottomMargin -= dy;

                // This clamp keeps rightMargin between 0 and the panel width minus the child
                // width, so the child stays fully inside the panel.
                if (params.rightMargin > getWidth() - getDragView().getWidth()) {
                    params.rightMargin = getWidth() - getDragView().getWidth();
                }

                if (params.rightMargin < 0) {
                    params.rightMargin = 0;
                }

                // The same clamp applies vertically, from 0 to the panel height minus the child
                // height.
                if (params.bottomMargin > getHeight()
                        - getDragView().getHeight()) {
                    params.bottomMargin = getHeight()
                            - getDragView().getHeight();
                }

                if (params.bottomMargin < 0) {
                    params.bottomMargin = 0;
                }

                requestLayout();

                lastX = x;
                lastY = y;
            }
            break;
        }

        // Returns the intercepting flag set in onInterceptTouchEvent; ACTION_UP clears it first,
        // so an up event returns false.
        return intercepting;
    }
}
