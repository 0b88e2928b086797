/*
 * Background step of a path choice. It stores the path through FileUtil.savePath and then
 * refreshes UserAuthNotyetFragment through the callback that started the thread.
 */
package com.cyvorio.teacher.modules.profile;

import com.cyvorio.teacher.base.util.FileUtil;

/**
 * Callback for saving path in UserAuthNotyetFragment.
 */
class SavePathThread extends Thread {
    final ChosenPathCallback callback;
    final String path;

    SavePathThread(ChosenPathCallback owner, String filePath) {
        super();
        this.callback = owner;
        this.path = filePath;
    }

    @Override
    public void run() {
        super.run();
        FileUtil.savePath(this.path);
        this.callback.userAuthFragment.refreshView();
    }
}
