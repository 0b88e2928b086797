package com.cyvorio.teacher.modules.homework.adapter;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

/**
 * 题选中事件
 * 
 */
public interface QuestionSelectListener {
	/**
	 * 选中
	 * @param item
	 */
	public void onQuestionSelected(QuestionItem item);
}
