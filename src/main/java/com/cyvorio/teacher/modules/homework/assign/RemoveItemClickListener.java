/*
 * Removes this listener's photo path from the fragment's list and redraws the thumbnails.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Removes by value, dropping only the first equal path; an absent path leaves the list
        // unchanged.
        fragment.photoPaths.remove(item);
        fragment.refreshThumbnails();
    }

    RemoveItemClickListener(AssignPhotoQuestionFragment fragment, String item) {
        this.fragment = fragment;
        this.item = item;
    }

    private final AssignPhotoQuestionFragment fragment;
    private final String item;
}
