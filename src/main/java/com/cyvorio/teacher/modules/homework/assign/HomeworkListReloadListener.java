package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.modules.homework.submit.QuestionListListener;

import java.util.List;

/**
 * Additions and removals both make the same updateMakeCount call on the host. The item lists are
 * ignored.
 */
class HomeworkListReloadListener implements QuestionListListener {
    final AssignHomeworkFragment fragment;

    HomeworkListReloadListener(AssignHomeworkFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public void onQuestionsAdded(List items) {
        fragment.updateMakeCount();
    }

    @Override
    public void onQuestionsRemoved(List items) {
        fragment.updateMakeCount();
    }

}
