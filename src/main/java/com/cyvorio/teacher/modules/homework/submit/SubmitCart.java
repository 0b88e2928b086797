/*
 * Contract for a cart of chosen questions grouped into SectionNode sections. It updates sections,
 * removes single questions, reads the flattened question list and its count, clears the cart,
 * submits to the selected classes and exposes the cart's notifier.
 */
package com.cyvorio.teacher.modules.homework.submit;

import java.util.List;

import com.cyvorio.teacher.base.bean.SectionNode;

public interface SubmitCart {

    List getGroups();

    void updateGroup(SectionNode group);

    void removeQuestion(String groupId);

    void submitHomework(String itemId, List selectedClasses,
                        long endTime, String homeworkTitle, SubmitListener listener);

    int getQuestionCount();

    void clear();

    List getQuestions();

    SubmitNotifier getNotifier();

}
