/*
 * Abstract title bar base that stores a ViewListener and its owning BaseUIFragment. setTitle and
 * setMenuItems are empty hooks for subclasses. setTitleVisible does not change visibility
 * directly; it posts a VisibilityRunnable that holds this bar and the flag to TaskScheduler.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.TaskScheduler;

import java.util.List;

/**
 * 此产品使用的 TitleBar
 */
public abstract class TitleBar extends RelativeLayout {
    /**
     * Public, so code outside the class can read it directly; it is null until setTitleBarListener
     * is called.
     */
    public ViewListener titleBarListener;
    private BaseUIFragment baseUIFragment;

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置 Title bar 的 Title 信息
     * 
     * @param text
     */
    public void setTitle(String text) {
    }

    /**
     * 在标题的 menu 中添加菜单项
     * 
     * @param menuItems
     */
    public void setMenuItems(List menuItems) {
    }

    /**
     * 设置标题栏的监听器
     * 
     * @param titleBarListener
     */
    public void setTitleBarListener(ViewListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }

    /**
     * 设置标题栏是否显示
     * 
     * @param visible
     *            true 表示标题栏显示
     */
    public void setTitleVisible(boolean visible) {
        // When the change is applied depends on when TaskScheduler runs the posted runnable.
        TaskScheduler.post(new VisibilityRunnable(this, visible));
    }

    public BaseUIFragment getBaseUIFragment() {
        return baseUIFragment;
    }

    public void setBaseUIFragment(BaseUIFragment baseUIFragment) {
        this.baseUIFragment = baseUIFragment;
    }
}
