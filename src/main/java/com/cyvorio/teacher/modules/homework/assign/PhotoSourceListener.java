/*
 * Acts on the choice from the photo source menu. Index 0 opens a multi-image picker, index 2
 * starts the camera app writing to a new file, and any other index just closes the menu. The
 * camera file is stored on the fragment so the result for request code 18 can find the picture.
 * The menu is closed after each choice, except when the camera is chosen and no SD card is
 * available.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.util.FileUtil;
import com.cyvorio.teacher.base.util.StorageUtils;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.OnMenuSelectedListener;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.homework.imagepicker.MultiImagesPickerFragment;

import java.io.File;

class PhotoSourceListener implements OnMenuSelectedListener {

    @Override
    public void onSourceSelected(int index) {
        switch (index) {
            case 0:
                Bundle args = new Bundle();
                // Caps the total at three photos: with one photo already chosen, the picker may
                // add 3 - 1 = 2 more.
                args.putInt("limit", 3 - fragment.photoPaths.size());
                MultiImagesPickerFragment multiPickerFragment = (MultiImagesPickerFragment)
                        Fragment.instantiate(fragment.getActivity(), MultiImagesPickerFragment.class.getName(), args);
                // Picked images come back through ImagesPickedListener.
                multiPickerFragment.setPickListener(new ImagesPickedListener(this));
                fragment.showFragment((BaseSubFragment) multiPickerFragment);
                break;
            case 2:
                if (!FileUtil.isSdCardAvailable()) {
                    Toast.makeText(fragment.getActivity(), "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
                    // This early return also skips the menu dismissal at the end.
                    return;
                }
                // Names the file with the user id, an underscore, the current time in ms and
                // ".jpg", so repeated shots get distinct files.
                fragment.cameraFile = new File(StorageUtils.getCameraDir(), AccountHelper.getCurrentUser().userId + "_" + System.currentTimeMillis() + ".jpg");
                // Creates the camera directory so the camera app can write the file there.
                fragment.cameraFile.getParentFile().mkdirs();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.cameraFile));
                // Asks the camera app to write to EXTRA_OUTPUT rather than return the image data
                // in the result.
                intent.putExtra("return-data", false);
                try {
                    // Starting can throw, for example when no camera app is installed; the error
                    // is printed and a toast is shown instead of crashing.
                    fragment.startActivityForResult(intent, 18);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(BaseApp.getAppContext(), "拍照异常！");
                }
                break;
        }
        // Reached for every index except the early return, including after a failed camera start.
        fragment.popupMenu.dismiss();
    }

    PhotoSourceListener(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    final AssignPhotoQuestionFragment fragment;
}
