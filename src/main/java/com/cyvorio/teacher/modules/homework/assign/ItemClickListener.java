/*
 * Opens the image preview over all of the fragment's photo paths, starting at this listener's
 * path.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import java.util.ArrayList;

class ItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // The start index is looked up at click time; if the path has since been removed, indexOf
        // gives -1.
        fragment.showImagePreview((ArrayList) fragment.photoPaths, fragment.photoPaths.indexOf(item));
    }

    ItemClickListener(AssignPhotoQuestionFragment fragment, String item) {
        this.fragment = fragment;
        this.item = item;
    }

    private final AssignPhotoQuestionFragment fragment;
    private final String item;
}
