/*
 * Fans upload outcomes out to every registered QuestionListObserver. Start maps to onListLoaded,
 * success to onListCleared and failure to onListUpdated, the same calls CorrectionUploader makes
 * on its per-call observer.
 */
package com.cyvorio.teacher.modules.homework.submit;

import java.util.ArrayList;
import java.util.List;

public class UploadListeners {
	private List pendingUploads = new ArrayList();
	private List pendingSubmits = new ArrayList();
	private List pendingCorrections = new ArrayList();
	/**
	 * Entries are cast to QuestionListObserver, and null entries are skipped.
	 */
	private List listeners = new ArrayList();
	private List uploadingAnswers = new ArrayList();
	private List uploadedAnswers = new ArrayList();
	private List failedUploads = new ArrayList();
	private List completedItems = new ArrayList();
	private List unsentItems = new ArrayList();
	private List correctedItems = new ArrayList();

	public void notifyStart(List list) {
		// Any exception from an observer ends the loop silently, so the observers after it miss
		// this event.
		try {
			for (int i = 0; i < listeners.size(); i++) {
				QuestionListObserver observer = (QuestionListObserver) listeners
						.get(i);
				if (observer != null) {
					observer.onListLoaded(list);
				}
			}
		} catch (Exception e) {
		}
	}

	public void notifySuccess(List list) {
		try {
			for (int i = 0; i < listeners.size(); i++) {
				QuestionListObserver observer = (QuestionListObserver) listeners
						.get(i);
				if (observer != null) {
					observer.onListCleared(list);
				}
			}
		} catch (Exception e) {
		}
	}

	public void notifyFailure(List list) {
		try {
			for (int i = 0; i < listeners.size(); i++) {
				QuestionListObserver observer = (QuestionListObserver) listeners
						.get(i);
				if (observer != null) {
					observer.onListUpdated(list);
				}
			}
		} catch (Exception e) {
		}
	}
}
