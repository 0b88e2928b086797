package com.cyvorio.teacher.widgets.pulltorefresh;

/**
 * 下拉刷新的模式。
 */
public enum Mode {
	/** 不能下拉刷新 */
	DISABLED
}
