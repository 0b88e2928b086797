/*
 * Callback receiving the homework of the row whose more button was clicked.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import com.cyvorio.teacher.base.db.entity.HomeworkItem;

/**
 * 监听作业列表的more键
 */
public interface HomeworkItemListener {

    void onHomeworkClicked(HomeworkItem homeworkItem);
}
