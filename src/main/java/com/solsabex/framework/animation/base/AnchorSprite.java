/*
 * Lays out a drawable element relative to an optional parent element or, for a root element, the
 * screen rectangle from ScreenManager. getPosition either aligns the element's box inside the
 * parent's box by anchor or adds a plain offset to the parent's position, resolving ancestors
 * recursively. getWidth and getHeight inherit the parent's size unless a fixed size is set. draw
 * only outlines the resulting box when a border paint is present, and touches are not consumed.
 */
package com.solsabex.framework.animation.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.solsabex.framework.animation.ScreenManager;
import com.solsabex.framework.utils.ScreenUtils;

import java.util.Random;

/**
 * 动画抽象类
 */
public abstract class AnchorSprite implements View.OnTouchListener {

    private static Random random = new Random();
    protected Anchor anchor = null;
    private Paint borderPaint;
    /**
     * Running total of the time passed to advance; each call adds to it.
     */
    private float elapsed = 0;
    private int offsetX = 0;
    private int offsetY = 0;
    private AnchorSprite parent;
    /**
     * -1 means no fixed size, so a child takes its parent's width; fixedHeight works the same way
     * for height.
     */
    private int fixedWidth = -1;
    private int fixedHeight = -1;
    private boolean visible = true;

    /**
     * 获取实际高度
     */
    public int getHeight() {
        if (parent != null) {
            return fixedHeight == -1 ? parent.getHeight() : fixedHeight;
        }

        // A root sprite ignores fixedHeight and spans the screen height, or 0 while no screen
        // rectangle is known.
        return null == ScreenManager.getInstance().getScreenRect() ? 0 : ScreenManager.getInstance()
                .getScreenRect().height();
    }

    public void advance(float elapsed) {
        this.elapsed += elapsed;
    }

    public void draw(Canvas canvas) {
        if (null != borderPaint) {
            // The outline spans from getPosition by getWidth and getHeight, and the position is
            // recomputed for each coordinate.
            Rect rect = new Rect(getPosition().x, getPosition().y,
                    getPosition().x + getWidth(), getPosition().y + getHeight());
            canvas.drawRect(rect, borderPaint);
        }
    }

    public void setPosition(Point position) {
        this.offsetX = position.x;
        this.offsetY = position.y;
    }

    /**
     * 获取实际宽度
     */
    public int getWidth() {
        if (parent != null) {
            return fixedWidth == -1 ? parent.getWidth() : fixedWidth;
        }

        // Like getHeight, a root sprite takes the full screen width, or 0 before the screen
        // rectangle exists.
        return null == ScreenManager.getInstance().getScreenRect() ? 0 : ScreenManager.getInstance()
                .getScreenRect().width();
    }

    public int toPixels(float dp) {
        return ScreenUtils.dpToPx(dp);
    }


    /**
     * 判断该动画是否可见
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 根据锚定点和偏移量获取坐标值
     */
    public Point getPosition() {
        // Without a screen rectangle the raw offset is returned, and both parent and anchor are
        // ignored.
        if (null == ScreenManager.getInstance().getScreenRect()) {
            return new Point(offsetX, offsetY);
        }

        int width = ScreenManager.getInstance().getScreenRect().width();
        int height = ScreenManager.getInstance().getScreenRect().height();

        int parentX = 0;
        int parentY = 0;
        // The parent resolves its own position the same way, so each ancestor's position adds up
        // along the chain.
        if (parent != null) {
            parentX = parent.getPosition().x;
            parentY = parent.getPosition().y;
        }

        // An anchor replaces the offset entirely; the box to align in is the parent's size, or the
        // screen size for a root sprite.
        if (null != anchor) {
            if (parent != null) {
                width = parent.getWidth();
                height = parent.getHeight();
            }

            switch (anchor) {
                case TOP_LEFT:
                    return new Point(parentX, parentY);
                case TOP_CENTER:
                    return new Point(parentX + (width - getWidth()) / 2,
                            parentY);
                case TOP_RIGHT:
                    return new Point(parentX + width - getWidth(), parentY);
                case CENTER_LEFT:
                    return new Point(parentX, parentY + (height - getHeight())
                            / 2);
                // Example: parent at (10, 20) sized 200x100 with this sprite sized 50x30 gives (10
                // + 75, 20 + 35) = (85, 55); integer division drops the half pixel on odd
                // differences.
                case CENTER_CENTER:
                    return new Point(parentX + (width - getWidth()) / 2, parentY
                            + (height - getHeight()) / 2);
                case CENTER_RIGHT:
                    return new Point(parentX + width - getWidth(), parentY
                            + (height - getHeight()) / 2);
                case BOTTOM_LEFT:
                    return new Point(parentX, parentY + height - getHeight());
                case BOTTOM_CENTER:
                    return new Point(parentX + (width - getWidth()) / 2, parentY
                            + height - getHeight());
                case BOTTOM_RIGHT:
                    return new Point(parentX + width - getWidth(), parentY
                            + height - getHeight());
            }
        }

        // With no anchor, the offset from setPosition is relative to the parent's position, or to
        // the origin for a root sprite.
        return new Point(parentX + offsetX, parentY + offsetY);
    }

    /*
     * 默认不消费触摸事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
