package com.solsabex.framework.app.widget;

import android.view.View;

/**
 * {@link HSlidingPaneLayout} 的滑动监听：面板打开（内容滑出）、关闭（内容回到原位）和滑动中
 */
public interface PanelSlideListener {

    /**
     * 内容已完全滑出
     */
    void onPanelOpened(View panel);

    /**
     * 内容已回到原位
     */
    void onPanelClosed(View panel);

    /**
     * 滑动中，slideOffset 从 0（原位）到 1（完全滑出）
     */
    void onPanelSlide(View panel, float slideOffset);
}
