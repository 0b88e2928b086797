/*
 * Reacts to login layout size changes: a shrinking height posts a task hiding the register button,
 * any other change posts one showing it.
 */
package com.cyvorio.teacher.modules.login;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.widgets.OnLayoutChangedListener;

class LoginResizeListener implements OnLayoutChangedListener {
    final LoginFragment fragment;

    LoginResizeListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onLayoutChanged(int w, int h, int oldw, int oldh) {
        // Equal heights take the show branch.
        if (h < oldh) {
        	TaskScheduler.post(new HideRegistButtonTask(this));
        } else {
        	TaskScheduler.post(new ShowRegistButtonTask(this));
        }
    }
}
