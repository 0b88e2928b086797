package com.solsabex.framework.app.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;

/**
 * 显示 {@link BaseUIFragment} 中正在加载提示信息。
 */
public abstract class LoadingView extends RelativeLayout {
    /**
     * Stays null until setBaseUIFragment is called.
     */
    private BaseUIFragment baseUIFragment;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 如果页面正在加载页面, 会自动调用此方法.子类可以重载他,显示正在加载视图.
     */
    public void showLoading() {
        // Goes through showLoading(String), so a subclass that overrides only that method still
        // shows this default text. Called off the UI thread (e.g. from an upload), it is posted there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });
            return;
        }
        showLoading("正在加载中...");
    }

    /**
     * 传递消息 String 内容
     */
    public abstract void showLoading(String message);

    public BaseUIFragment getBaseUIFragment() {
        return baseUIFragment;
    }

    public void setBaseUIFragment(BaseUIFragment baseUIFragment) {
        this.baseUIFragment = baseUIFragment;
    }
}
