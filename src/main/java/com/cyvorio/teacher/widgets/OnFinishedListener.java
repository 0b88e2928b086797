/*
 * Callback interface with one method, onFinished, which takes no arguments.
 */
package com.cyvorio.teacher.widgets;

/**
 * 一件事做完（或内容改变）时的回调。
 */
public interface OnFinishedListener {
	void onFinished();
}
