/*
 * Starts an update check for the about page. It shows loading, then calls checkUpdate on a new
 * thread instead of the main thread.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

/**
 * 关于我们页"检查更新"：显示加载中，在后台线程向服务器检查版本，结果由AboutAppCallback处理。
 */
class UpdateClickListener implements View.OnClickListener {
    final AboutAppFragment aboutAppFragment;

    UpdateClickListener(AboutAppFragment fragment) {
        this.aboutAppFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        aboutAppFragment.getLoadingView().showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                aboutAppFragment.updateManager.checkUpdate();
            }
        }).start();
    }
}
