/*
 * Abstract empty-state view for a BaseUIFragment. Subclasses decide how the empty state looks
 * through the two showEmpty methods, and the base keeps a reference to the owning fragment.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;

/**
 * 显示 {@link BaseUIFragment} 中数据为空提示信息。
 */
public abstract class EmptyView extends RelativeLayout {
    private BaseUIFragment baseUIFragment;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 如果页面数据为空，会自动调用此方法
     */
    public abstract void showEmpty();

    /**
     * 传递消息 String 内容
     */
    public abstract void showEmpty(String message);

    public BaseUIFragment getBaseUIFragment() {
        return baseUIFragment;
    }

    public void setBaseUIFragment(BaseUIFragment baseUIFragment) {
        // The reference stays null until this is called, so getBaseUIFragment returns null before
        // then.
        this.baseUIFragment = baseUIFragment;
    }
}
