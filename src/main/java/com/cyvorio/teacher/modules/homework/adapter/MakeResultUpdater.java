/*
 * Callback registered by MakeResultAdapter on the question detail fragment; onLoaded replaces the
 * question's recorders with the delivered list, even when it is null or empty.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import java.util.ArrayList;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.ListLoadedCallback;

class MakeResultUpdater implements ListLoadedCallback {
    final QuestionItem question;
    final MakeResultAdapter adapter;

    MakeResultUpdater(MakeResultAdapter adapter, QuestionItem question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onLoaded(ArrayList list) {
        question.recorders = list;
    }
}
