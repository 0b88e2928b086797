/*
 * Wraps one answer's score and picture files into a one-item batch and passes it to
 * CorrectionUploader.uploadCorrections, so single submissions take the batch upload path.
 */
package com.cyvorio.teacher.modules.homework.submit;

import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

import java.util.ArrayList;
import java.util.List;

class UploadTask implements Runnable {
	final HomeworkInfo answer;
	/**
	 * Holds the score, which run copies into UploadItem.score.
	 */
	final String message;
	final List files;
	final QuestionListObserver listener;
	final CorrectionUploader owner;

	UploadTask(CorrectionUploader owner, HomeworkInfo homeworkInfo, String message,
			List files, QuestionListObserver listener) {
		this.owner = owner;
		this.answer = homeworkInfo;
		this.message = message;
		this.files = files;
		this.listener = listener;
	}

	public void run() {
		List answers = new ArrayList();
		UploadItem item = new UploadItem();
		item.answer = answer;
		item.score = message;
		item.pictures = files;
		answers.add(item);
		// The observer is told of start and outcome from inside uploadCorrections, on the thread
		// running this task.
		owner.uploadCorrections(answers, listener);
	}
}
