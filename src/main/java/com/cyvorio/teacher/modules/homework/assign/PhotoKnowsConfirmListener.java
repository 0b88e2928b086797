/*
 * Passes the selected knowledge items to the callback when both exist, then finishes the fragment
 * in every case.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class PhotoKnowsConfirmListener implements View.OnClickListener{
    final AssignPhotoKnowsFragment photoKnowsFragment;

    PhotoKnowsConfirmListener(AssignPhotoKnowsFragment fragment) {
        photoKnowsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A missing list or callback only skips delivery; the page still closes.
        if (photoKnowsFragment.selectedItems != null && photoKnowsFragment.knowledgeSelectCallback != null) {
            photoKnowsFragment.knowledgeSelectCallback.onItemsReceived(photoKnowsFragment.selectedItems);
        }
        photoKnowsFragment.finish();
    }
}
