/*
 * Stores a loaded list as the sub-questions of the given question item; when the item is null, the
 * loaded list is dropped.
 */
package com.cyvorio.teacher.modules.homework.assign;

import java.util.ArrayList;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.ListLoadedCallback;

class HomeworkListListener implements ListLoadedCallback {

    @Override
    public void onLoaded(ArrayList homeworkList) {
        if (bean != null) {
            // Assigns the received list object itself, replacing any earlier sub-questions.
            bean.subQuestions = homeworkList;
        }
    }

    HomeworkListListener(AssignPreviewFragment fragment, QuestionItem bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    private final AssignPreviewFragment fragment;
    private final QuestionItem bean;
}
