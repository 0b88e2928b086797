/*
 * Display helpers: screen width and height in pixels for an activity, dp/px conversion by display
 * density, and hiding the soft keyboard. Width and height return 0 for a null activity instead of
 * throwing. The conversions that take no context depend on BaseApp.getAppContext() being set.
 */
package com.solsabex.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class ScreenUtils {
    /**
     * 获取屏幕宽度[px]
     * @return 宽度
     */
    public static int getScreenWidth(Activity activity){
        if(activity == null){
            return 0;
        }
        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕高度[px]
     * @return 获取屏幕高度
     */
    public static int getScreenHeight(Activity activity){
        if(activity == null){
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
    /**
     * dp转成px
     * @param dps 值[dp]
     * @return 像素值[px]
     */
    public static int dpToPx(float dps){
        Display display = ((WindowManager)BaseApp.getAppContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px. The cast truncates toward zero, so negative
        // results do not round the same way.
        return (int)(dps * metrics.density + 0.5f);
    }

    /**
     * @param context
     * @param dpValue
     * @return 像素值[px]
     */
    public static int dpToPx(Context context, float dpValue) {
        // Density comes from the given context's resources rather than the default display, so
        // this overload needs no app context.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * px转成dp
     * @param pixes 像素值[px]
     * @return 逻辑像素值[dp]
     */
    public static int pxToDp(float pixes){
        Display display = ((WindowManager)BaseApp.getAppContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Same rounding in reverse: 100 px at density 2.75 gives 36.36 + 0.5, which casts to 36
        // dp.
        return (int)(pixes / metrics.density + 0.5f);
    }

    /**
     * 如果键盘再显示中，则隐藏键盘
     */
    public static void hideKeyboard(Activity activity){
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding needs the focused view's window token, so nothing happens when no view has
            // focus.
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),0);
            }
        }
    }
}
