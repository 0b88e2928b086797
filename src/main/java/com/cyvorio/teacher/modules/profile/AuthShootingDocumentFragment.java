/*
 * Camera step of teacher authentication. The capture button's listener starts the camera, and the
 * photo is expected in a fixed file in the camera directory. A successful result with an existing
 * file opens a preview page. When the preview hands back the file, it goes to the listener from
 * setFileListener and this page closes as well, so setFileListener has to be called before a photo
 * is confirmed.
 */
package com.cyvorio.teacher.modules.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.base.util.StorageUtils;
import com.cyvorio.teacher.grammar.R;

import java.io.File;

/**
 * 拍摄认证证件：相机把照片写进photoFile，拍好后打开预览，确认使用的照片交给fileListener后关闭。
 */
public class AuthShootingDocumentFragment extends BaseUIFragment {

    /**
     * onActivityResult ignores results carrying any other request code.
     */
    private static final int REQUEST_CAMERA = 160;

    File photoFile;
    private FileResultListener fileListener;

    public void setFileListener(FileResultListener listener) {
        this.fileListener = listener;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // The file name is fixed, so every shot targets the same path.
        photoFile = new File(StorageUtils.getCameraDir(), "auth_document.jpg");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("拍摄证件");
        return View.inflate(getActivity(), R.layout.layout_auth_shooting_document, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        view.findViewById(R.id.capture_btn).setOnClickListener(new CameraCaptureClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The exists check covers a success result with no photo written. Cancelled or other
        // results do nothing.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && photoFile.exists()) {
            DocumentImgPreviewFragment preview = (DocumentImgPreviewFragment) Fragment.instantiate(getActivity(),
                    DocumentImgPreviewFragment.class.getName());
            preview.setFile(photoFile, new FileResultListener() {
                @Override
                public void onFileReady(File file) {
                    // 照片交出后拍摄页也关闭
                    fileListener.onFileReady(file);
                    finish();
                }
            });
            showFragment(preview);
        }
    }
}
