/*
 * Receives the chosen classes, the deadline in seconds and the title when the user confirms.
 */
package com.cyvorio.teacher.modules.homework;

import java.util.List;

public interface MakeConfirmSubmitListener {
	public void onSubmit(List classList, long deadline, String saveTitle);
}
