/*
 * Contract for saving and reading NavigationState objects by key, and for registering answer
 * listeners against a HomeworkInfo. It also submits homework content together with a question
 * list, reporting changes to that list through a QuestionListObserver.
 */
package com.cyvorio.teacher.modules.homework.submit;

import java.util.List;

import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

public interface HomeworkRepository {
    NavigationState getState(String key);

    void addResultListener(HomeworkInfo homeworkInfo, OnAnswerLoadedListener listener);

    void addFetchListener(HomeworkInfo homeworkInfo, OnAnswerChangedListener listener);

    void submitHomework(HomeworkInfo homeworkInfo, String content, List questions, QuestionListObserver observer);

    void saveState(String key, NavigationState state);
}
