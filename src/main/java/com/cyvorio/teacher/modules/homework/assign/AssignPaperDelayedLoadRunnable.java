/*
 * Calls the paper fragment's loadData(4, 2) when run, so that load can be posted to start later.
 */
package com.cyvorio.teacher.modules.homework.assign;

class AssignPaperDelayedLoadRunnable implements Runnable {
	final AssignPaperFragment fragment;

	AssignPaperDelayedLoadRunnable(AssignPaperFragment assignPaperFragment) {
		this.fragment = assignPaperFragment;
	}

	@Override
	public void run() {
		fragment.loadData(4, 2);
	}

}
