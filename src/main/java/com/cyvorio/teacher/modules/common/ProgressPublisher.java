/*
 * Turns fractional upload progress into whole percents for an UploadAsyncTask, forwarding a value
 * only when the whole percent changes.
 */
package com.cyvorio.teacher.modules.common;

/**
 * 上传进度回调
 */
class ProgressPublisher implements com.solsabex.framework.network.listener.ProgressListener {
	final UploadAsyncTask task;
	private int lastPercent;

	ProgressPublisher(UploadAsyncTask atask) {
		this.task = atask;
		this.lastPercent = 0;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(String key) {
	}

	@Override
	public void onProgress(float percent) {
		// For example, 0.456 becomes 45; later callbacks that still give 45 are dropped, so the
		// task sees each percent once in a row.
		int p = (int) (percent * 100);
		if (p != lastPercent) {
			lastPercent = p;
			task.publishProgress(lastPercent);
		}
	}
}
