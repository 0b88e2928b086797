/*
 * Passes received items on to the photo question fragment, which shows them as knowledge entries.
 */
package com.cyvorio.teacher.modules.homework.assign;

import java.util.List;

class QuestionsCallback implements ItemsCallback {

    @Override
    public void onItemsReceived(List items) {
        fragment.showKnowledges(items);
    }

    QuestionsCallback(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPhotoQuestionFragment fragment;
}
