/*
 * Contract for a homework basket: adding, removing and restoring questions, a separate pending
 * selection, a section-grouped view, clearing, submitting to classes with a due time and title,
 * and sending group messages from a submit result. In HomeworkSubmitManager, getSelectedList
 * returns the full question list.
 */
package com.cyvorio.teacher.modules.homework.submit;

import com.cyvorio.teacher.base.bean.HomeworkTaskResult;
import com.cyvorio.teacher.base.db.entity.QuestionItem;

import java.util.List;

public interface SubmitManager {
	public abstract List getPendingList();

	public abstract List getQuestionsByType(int type);

	public abstract void addSelected(QuestionItem item);

	public abstract void addQuestion(String groupID, QuestionItem item);

	public abstract void removeQuestion(QuestionItem item);

	public abstract void removeSelected(QuestionItem item);

	public abstract void removeQuestions(List items);

	public abstract List getCorrectedList();

	public abstract List getSelectedList();

	public abstract void restoreQuestions(List items);

	public abstract void clearAll();

	public abstract HomeworkListenerDispatcher getNotifier();

	public abstract void submitHomework(String classIDs, List classes,
			long endtime, String homeworkTitle, SubmitListener listener);

	public abstract void sendGroupMessages(HomeworkTaskResult result);
}
