/*
 * Receives the homework list once it has been loaded.
 */
package com.cyvorio.teacher.modules.homework;

import java.util.List;

public interface HomeworkListCallback {
	public void onDataLoaded(List homeworkList);
}
