/*
 * Runnable that removes the login screen's register button from layout, so it takes no space.
 */
package com.cyvorio.teacher.modules.login;

import android.view.View;

class HideRegistButtonTask implements Runnable {
    final LoginResizeListener owner;

    HideRegistButtonTask(LoginResizeListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.fragment.registBtn.setVisibility(View.GONE);
    }
}
