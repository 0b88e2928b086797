/*
 * Adds overridable hooks to the support Fragment: by default key presses report unhandled by
 * returning false, and visibility and error notifications do nothing.
 */
package com.solsabex.framework.app.fragment;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * 所有页面fragment的基类，由NavigativeActivity管理
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 按键事件，返回true表示已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 页面在栈中变为可见或不可见
     */
    public void onVisibilityChanged(boolean visible) {
    }

    public void onError(Throwable error) {
    }
}
