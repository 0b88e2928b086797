/*
 * Callback that receives the items added to, or removed from, a question list.
 */
package com.cyvorio.teacher.modules.homework.submit;

import java.util.List;

public interface QuestionListListener {

    void onQuestionsAdded(List cacheItems);

    void onQuestionsRemoved(List cacheItems);

}
