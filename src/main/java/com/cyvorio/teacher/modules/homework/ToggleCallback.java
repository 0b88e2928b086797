/*
 * Reports a toggle as a boolean, true meaning open.
 */
package com.cyvorio.teacher.modules.homework;

public interface ToggleCallback {
	void onToggle(boolean open);
}
