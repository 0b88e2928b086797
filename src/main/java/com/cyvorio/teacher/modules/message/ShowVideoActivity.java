/*
 * Plays a video message full screen in a VideoView with a MediaController. onCreate reads the
 * local path from the intent. If a file is already there it plays at once; otherwise it downloads
 * from the remote path into that same local path, then plays on success or toasts and finishes on
 * error.
 */
package com.cyvorio.teacher.modules.message;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import java.io.File;

/**
 * 播放视频消息：附加参数 localpath 为本地文件，remotepath 为服务器上的地址（secret 不用）。
 * 本地没有文件时先下载到 localpath，再播放；下载失败时提示并关闭
 */
public class ShowVideoActivity extends Activity {

    private VideoView videoView;
    private String localPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        setContentView(videoView);
        localPath = getIntent().getStringExtra("localpath");
        // Any existing file at localpath is played as is, with no download.
        if (new File(localPath).exists()) {
            play();
            return;
        }
        EMChatManager.getInstance().downloadFile(getIntent().getStringExtra("remotepath"), localPath, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Both outcomes touch views, so each one returns to the main thread through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        play();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ShowVideoActivity.this, "下载视频失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            // Download progress is ignored, so nothing shows progress while the file is fetched.
            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void play() {
        videoView.setVideoPath(localPath);
        videoView.start();
    }
}
