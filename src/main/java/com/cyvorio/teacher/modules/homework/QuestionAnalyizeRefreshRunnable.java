/*
 * Rebuilds the question analysis pages when run, so the rebuild can be posted to run later.
 */
package com.cyvorio.teacher.modules.homework;

class QuestionAnalyizeRefreshRunnable implements Runnable {

	final QuestionAnalyizeFragment fragment;
	
	QuestionAnalyizeRefreshRunnable(QuestionAnalyizeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.buildPages();
	}
	
}
