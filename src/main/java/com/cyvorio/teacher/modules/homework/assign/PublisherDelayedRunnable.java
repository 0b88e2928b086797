/*
 * Runnable that, when run, calls the publisher fragment's loadData with the fixed arguments 3 and
 * 2.
 */
package com.cyvorio.teacher.modules.homework.assign;

class PublisherDelayedRunnable implements Runnable {

	final AssignSelectPublisherFragment fragment;
	
	PublisherDelayedRunnable(final AssignSelectPublisherFragment fragment) {
		this.fragment = fragment;	
	}

	@Override
	public void run() {
		fragment.loadData(3, 2);
	}
}
