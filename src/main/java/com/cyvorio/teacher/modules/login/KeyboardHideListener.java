/*
 * Touch handler that hides the soft keyboard on any touch of the login layout.
 */
package com.cyvorio.teacher.modules.login;

import android.view.MotionEvent;
import android.view.View;

import com.solsabex.framework.utils.ScreenUtils;

class KeyboardHideListener implements View.OnTouchListener {
    final LoginFragment fragment;

    KeyboardHideListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        ScreenUtils.hideKeyboard(this.fragment.getActivity());
        // Returning true consumes every touch event, moves and releases included, so the touched
        // view handles none itself.
        return true;
    }
}
