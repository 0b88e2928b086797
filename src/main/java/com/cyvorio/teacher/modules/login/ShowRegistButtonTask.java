/*
 * Runnable that makes the login screen's register button visible, posted whenever the layout does
 * not shrink.
 */
package com.cyvorio.teacher.modules.login;

import android.view.View;

class ShowRegistButtonTask implements Runnable {
    final LoginResizeListener owner;

    ShowRegistButtonTask(LoginResizeListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.fragment.registBtn.setVisibility(View.VISIBLE);
    }
}
