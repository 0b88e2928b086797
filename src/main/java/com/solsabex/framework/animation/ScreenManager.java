/*
 * A lazily created singleton, guarded by a synchronized getter, that reports the full display size
 * in pixels as a new Rect anchored at the origin. The size comes from the application context's
 * display metrics, and the result is null until BaseApp provides a context.
 */
package com.solsabex.framework.animation;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.solsabex.framework.utils.BaseApp;

/**
 * 精灵动画使用的屏幕信息
 */
public class ScreenManager {

    private static ScreenManager instance;

    public static synchronized ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    private ScreenManager() {
    }

    /**
     * 整个屏幕的区域；应用还没有启动时为 null
     */
    public Rect getScreenRect() {
        Context context = BaseApp.getAppContext();
        if (context == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }
}
