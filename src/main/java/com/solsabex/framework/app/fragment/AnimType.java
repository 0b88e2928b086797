package com.solsabex.framework.app.fragment;

/**
 * fragment切换效果
 */
public enum AnimType {
    /**
     * 不动画效果
     */
    ANIM_NONE,
    /**
     * 左右动画
     */
    RIGHT_TO_LEFT,
    /**
     * 底部动画
     */
    BOTTOM_TO_TO;
}
