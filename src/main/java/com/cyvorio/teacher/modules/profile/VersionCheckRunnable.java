/*
 * Shows the result of a version check on the about-app fragment held by the callback: action 1
 * toasts that the app is already current, action 2 that the check failed, and any other value
 * shows nothing.
 */
package com.cyvorio.teacher.modules.profile;

import android.widget.Toast;

class VersionCheckRunnable implements Runnable {

    final AboutAppCallback owner;
    final int action;

    VersionCheckRunnable(AboutAppCallback owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        if(this.action == 1) {
            Toast.makeText(owner.aboutAppFragment.getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }else if(this.action == 2) {
            Toast.makeText(owner.aboutAppFragment.getActivity(), "检测失败", Toast.LENGTH_SHORT).show();
        }
    }
}
