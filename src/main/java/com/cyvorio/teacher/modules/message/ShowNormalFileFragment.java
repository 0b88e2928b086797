/*
 * Shows a received file message as a page that is one horizontal progress bar titled with the file
 * name. onCreateImpl must run first because the view and the download both read the body it takes
 * from the "msgbody" argument. onViewCreatedImpl starts the SDK download, and either outcome goes
 * to onDownloaded, which posts through TaskScheduler before it acts.
 */
package com.cyvorio.teacher.modules.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.cyvorio.teacher.modules.common.ToastUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.util.FileUtils;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.TaskScheduler;

import java.io.File;

/**
 * 收到的文件：参数 "msgbody" 为文件消息体。把文件下载到消息体的本地路径（显示进度），下载完用能打开
 * 这种文件的应用打开，失败时提示；然后关闭本页
 */
public class ShowNormalFileFragment extends BaseUIFragment {

    private NormalFileMessageBody body;
    private ProgressBar progressBar;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        body = getArguments().getParcelable("msgbody");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle(body.getFileName());
        // The horizontal style gives a determinate bar for onProgress to fill.
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        return progressBar;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // The download starts only once the view exists, since onProgress writes into the bar
        // built in onCreateViewImpl.
        EMChatManager.getInstance().downloadFile(body.getRemoteUrl(), body.getLocalUrl(), new EMCallBack() {
            @Override
            public void onSuccess() {
                onDownloaded(true);
            }

            @Override
            public void onError(int code, String error) {
                onDownloaded(false);
            }

            @Override
            public void onProgress(int progress, String status) {
                progressBar.setProgress(progress);
            }
        });
    }

    /** 下载结束（在下载线程上通知） */
    void onDownloaded(final boolean done) {
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                // The download can finish after the page is gone; with no activity nothing is
                // opened, toasted or finished.
                if (getActivity() == null) {
                    return;
                }
                if (done) {
                    FileUtils.openFile(new File(body.getLocalUrl()), getActivity());
                } else {
                    ToastUtils.showShortToast(getActivity(), "下载文件失败");
                }
                // The page closes on success and on failure alike.
                finish();
            }
        });
    }
}
