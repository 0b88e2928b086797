/*
 * Delivers a load's success flag together with the resulting raw list.
 */
package com.cyvorio.teacher.modules.homework;

import java.util.List;

public interface ListResultCallback {
	@SuppressWarnings("rawtypes")
	void onResult(boolean success, List list);
}
