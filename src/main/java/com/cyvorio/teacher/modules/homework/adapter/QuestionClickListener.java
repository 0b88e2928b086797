/*
 * Receives the clicked question, its position within the shown list, and that list itself.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

import java.util.List;

public interface QuestionClickListener {
	public void onQuestionClick(QuestionItem item,int index,List itemQuestions);
}
