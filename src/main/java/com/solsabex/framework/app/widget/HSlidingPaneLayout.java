/*
 * A FrameLayout that lets the user drag a chosen child to the right by its translationX, starting
 * from the left edge. A drag is claimed in onInterceptTouchEvent or onTouchEvent, followed by
 * moveDragView, and settled by slideTo on release. slideTo animates to full width (open) or to
 * zero (closed) and then reports to the PanelSlideListener. Every move reports the offset, which
 * is translation divided by width. dispatchDraw shades the exposed strip on the left. Touches are
 * ignored while slideAnimator is non-null, so a settling animation cannot be interrupted by a new
 * drag.
 */
package com.solsabex.framework.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.solsabex.framework.utils.ScreenUtils;

/**
 * 横向滑动面板：拖动视图（dragView）可从左边缘向右拖出。
 * 松手时拖过三分之一则滑出（面板“打开”），否则回到原位（面板“关闭”）。
 */
public class HSlidingPaneLayout extends FrameLayout {

    private static final int ANIMATION_DURATION = 250;

    /**
     * Until this is set, touches fall through to FrameLayout, and slideTo only calls the listener
     * without moving anything.
     */
    private View dragView;
    private boolean dragable = true;
    private int sliderFadeColor;
    private final Paint fadePaint = new Paint();
    private PanelSlideListener panelSlideListener;
    /**
     * This is non-null only while a slide animation runs. onInterceptTouchEvent uses it to refuse
     * new drags.
     */
    private ValueAnimator slideAnimator;

    private final int touchSlop;
    private final int edgeSize;
    private float downX;
    private float downY;
    private boolean dragging;

    public HSlidingPaneLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The touch-down x must be within 30dp of the left edge for a drag to start.
        edgeSize = ScreenUtils.dpToPx(30);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.panelSlideListener = listener;
    }

    /**
     * 拖动时覆盖在下层的颜色，0 表示不覆盖
     */
    public void setSliderFadeColor(int color) {
        this.sliderFadeColor = color;
    }

    public void setDragView(View view) {
        this.dragView = view;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    /**
     * 拖动视图立即回到原位
     */
    public void resetPane() {
        cancelAnimation();
        if (dragView != null) {
            dragView.setTranslationX(0);
        }
        invalidate();
    }

    /**
     * 以动画把拖动视图滑出，结束后回调 onPanelOpened
     */
    public void openPane() {
        slideTo(getSlideRange(), true);
    }

    private int getSlideRange() {
        // Before layout the width is 0, so the screen width stands in as the range and the offset
        // division never divides by zero.
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private float getSlideOffset() {
        if (dragView == null) {
            return 0;
        }
        // Example: a translation of 360 on a 1080-wide layout gives an offset of 0.333.
        return dragView.getTranslationX() / getSlideRange();
    }

    private void cancelAnimation() {
        if (slideAnimator != null) {
            // Listeners are removed first because cancel() also fires onAnimationEnd. Without
            // this, the old animator would clear the new slideAnimator and send a stale opened or
            // closed callback.
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
            slideAnimator = null;
        }
    }

    private void slideTo(float target, final boolean open) {
        if (dragView == null) {
            // With no drag view, the listener is told at once and receives a null panel.
            dispatchPanelEnd(open);
            return;
        }
        cancelAnimation();
        slideAnimator = ValueAnimator.ofFloat(dragView.getTranslationX(), target);
        slideAnimator.setDuration(ANIMATION_DURATION);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveDragView((Float) animation.getAnimatedValue());
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The field is cleared before the callback, so a listener may start another slide
                // and touches are accepted again.
                slideAnimator = null;
                dispatchPanelEnd(open);
            }
        });
        slideAnimator.start();
    }

    private void dispatchPanelEnd(boolean open) {
        if (panelSlideListener == null) {
            return;
        }
        if (open) {
            panelSlideListener.onPanelOpened(dragView);
        } else {
            panelSlideListener.onPanelClosed(dragView);
        }
    }

    private void moveDragView(float x) {
        // Negative positions clamp to 0, so dragging left past the origin leaves the view at rest.
        dragView.setTranslationX(Math.max(0, x));
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(dragView, getSlideOffset());
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragable || dragView == null || slideAnimator != null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = Math.abs(ev.getY() - downY);
                // 只接受从左边缘开始、以横向为主的右滑
                if (downX <= edgeSize && dx > touchSlop && dx > dy) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the children and sends it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragable || dragView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // The layout claims the gesture only when it starts in the edge strip. Otherwise
                // the later events for it never reach here.
                return downX <= edgeSize;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // The translation follows the finger's distance from downX, which was set either
                // by the intercept pass or by the DOWN case above.
                moveDragView(ev.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Example on a 1080 width: releasing at 400 gives 0.37 and slides open, while
                    // releasing at 300 gives 0.28 and slides back closed.
                    if (getSlideOffset() > 1 / 3f) {
                        slideTo(getSlideRange(), true);
                    } else {
                        slideTo(0, false);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sliderFadeColor != 0 && dragView != null) {
            // 拖出的部分露出下层，按滑动比例由深变浅覆盖
            float left = dragView.getLeft() + dragView.getTranslationX();
            if (left > 0) {
                // The alpha fades as the panel opens. For example, a color alpha of 200 at offset
                // 0.5 gives 100, and at offset 1 it gives 0.
                int alpha = (int) (Color.alpha(sliderFadeColor) * (1 - getSlideOffset()));
                // Keeps the RGB bits of the fade color and replaces its top byte with the computed
                // alpha.
                fadePaint.setColor((sliderFadeColor & 0x00ffffff) | (alpha << 24));
                canvas.drawRect(0, 0, left, getHeight(), fadePaint);
            }
        }
    }
}
