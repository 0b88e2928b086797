/*
 * Looks up layout and view ids by name in the app's own package at runtime. getIdentifier returns
 * 0 when no resource of that name and type exists.
 */
package com.solsabex.framework.utils;

public class ResourceUtils {
    /**
     * 获取R.layout.*
     */
    public static int getLayoutId(String name){
        return BaseApp.getAppContext().getResources().getIdentifier(name, "layout", BaseApp.getAppContext().getPackageName());
    }

    /**
     * 获取R.id.*
     */
    public static int getViewId(String name){
        return BaseApp.getAppContext().getResources().getIdentifier(name, "id", BaseApp.getAppContext().getPackageName());
    }
}
