/*
 * Nine alignment positions forming a three-by-three grid of vertical and horizontal placements.
 */
package com.solsabex.framework.animation.base;

/**
 * 精灵在父精灵（或屏幕）中的对齐位置
 */
public enum Anchor {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT,
    CENTER_LEFT, CENTER_CENTER, CENTER_RIGHT,
    BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
}
