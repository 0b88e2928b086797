/*
 * Handles the result of the version-update request made from AboutAppFragment. On failure it shows
 * the fragment's content again and passes the error code to VersionCheckRunnable. On success it
 * posts a loading dismissal and then a message dialog built from the returned VersionInfo. All of
 * this work is queued through TaskScheduler.post.
 */
package com.cyvorio.teacher.modules.profile;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.VersionInfo;
import com.cyvorio.teacher.base.services.update.UpdateListener;
import com.cyvorio.teacher.modules.common.DialogFactory;

/**
 * Callback for about app version update in AboutAppFragment.
 */
class AboutAppCallback implements UpdateListener {
    final AboutAppFragment aboutAppFragment;

    AboutAppCallback(AboutAppFragment fragment) {
        this.aboutAppFragment = fragment;
    }

    @Override
    public void onRequestFailed(boolean checked, int errorCode) {
        this.aboutAppFragment.showContent();
        TaskScheduler.post(new VersionCheckRunnable(this, errorCode));
    }

    @Override
    public void onRequestSuccess(boolean checked, final VersionInfo version) {
        TaskScheduler.post(new DismissLoadingRunnable(this));
        // 服务器提供的新版本：版本号和说明
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                // The title is a fixed "new version" prefix followed by version.version, and the
                // body is version.description. The button listener is created with a null owner
                // and only dismisses the dialog.
                DialogFactory.createMessageDialog(aboutAppFragment.getActivity(), "发现新版本 V" + version.version, "确定", null,
                        version.description, new DismissDialogListener(null)).show();
            }
        });
    }
}
