/*
 * Replaces the fragment's photo path list with the loaded image paths and redraws the thumbnails.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.modules.homework.HomeworkListCallback;

import java.util.List;

class QuestionListListener implements HomeworkListCallback {

    @Override
    public void onDataLoaded(List imagePaths) {
        // Keeps the received list itself, so later additions and removals change that same list.
        fragment.photoPaths = imagePaths;
        fragment.refreshThumbnails();
    }

    QuestionListListener(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPhotoQuestionFragment fragment;
}
