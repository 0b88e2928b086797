/*
 * Callbacks for a request's start, integer progress, finish and error, with no result or error
 * detail passed back.
 */
package com.cyvorio.teacher.modules.common;

/**
 * 请求回调
 */
public interface TaskCallback {
	public void onStart();

	public void onProgress(int progress);

	public void onFinish();

	public void onError();
}
