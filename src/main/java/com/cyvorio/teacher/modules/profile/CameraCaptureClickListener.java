/*
 * Starts the system camera for the document-authentication screen after checking that external
 * storage is present, and has the photo written into the fragment's photoFile. The result returns
 * to the fragment under request code 160, and Umeng analytics events record both the attempt and
 * any failure to launch.
 */
package com.cyvorio.teacher.modules.profile;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class CameraCaptureClickListener implements View.OnClickListener {

    final AuthShootingDocumentFragment fragment;

    CameraCaptureClickListener(AuthShootingDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without storage there is nowhere for the camera to write, so only a short toast is
        // shown.
        if (!FileUtil.isSdCardAvailable()) {
            Toast.makeText(fragment.getActivity(), "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> values = new HashMap<>();
            values.put("auth_camera", "1");
            MobclickAgent.onEvent(BaseApp.getAppContext(), "r_auth_upload_file", values);

            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera save the full image to photoFile instead of
                // returning a thumbnail in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.photoFile));
                intent.putExtra("return-data", false);
                fragment.startActivityForResult(intent, 160);
            } catch (Exception e) {
                e.printStackTrace();
                HashMap<String, String> values2 = new HashMap<>();
                values2.put("auth_camera_result", "fail");
                MobclickAgent.onEvent(BaseApp.getAppContext(), "r_auth_upload_file", values2);
            }
        }
    }
}
