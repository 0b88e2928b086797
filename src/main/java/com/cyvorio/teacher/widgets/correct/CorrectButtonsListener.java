/*
 * Callback fired by DrawContaienr whenever strokes, undo history or the mark layer change.
 */
package com.cyvorio.teacher.widgets.correct;

/**
 * DrawContaienr 的笔迹或批改图层改变后的回调，用来刷新撤销/重做等按钮。
 */
public interface CorrectButtonsListener {
	void onDrawStateChanged();
}
