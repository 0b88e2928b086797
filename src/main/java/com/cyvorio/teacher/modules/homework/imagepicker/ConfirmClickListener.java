/*
 * Confirms an image selection: on click it hands the picker fragment's selected images to its
 * callback and then closes the picker.
 */
package com.cyvorio.teacher.modules.homework.imagepicker;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final MultiImagesPickerFragment fragment;

    ConfirmClickListener(MultiImagesPickerFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // Without a callback the click does nothing and the picker stays open.
        if (fragment.imageSelectCallback != null) {
            fragment.imageSelectCallback.onImagesSelected(fragment.selectedImages);

            fragment.finish();
        }

    }
}
