/*
 * On tap, opens the image preview at this listener's image index, but only when the fragment has
 * at least one answer image URL.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.view.View;

class StudentAnswerClickListener implements View.OnClickListener {

    final StudentAnswerCompFragment fragment;
    final int index;

    StudentAnswerClickListener(StudentAnswerCompFragment fragment, int i) {
        this.fragment = fragment;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.answerImageUrls != null && this.fragment.answerImageUrls.size() > 0) {
            this.fragment.openImagePreview(this.index);
        }
    }
}
