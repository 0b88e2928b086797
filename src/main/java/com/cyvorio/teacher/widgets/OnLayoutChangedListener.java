/*
 * One-method callback that takes the new width and height, followed by the old ones.
 */
package com.cyvorio.teacher.widgets;

/**
 * ResizeLayout 尺寸改变（例如软键盘弹出）时的回调。
 */
public interface OnLayoutChangedListener {
	void onLayoutChanged(int w, int h, int oldw, int oldh);
}
