/*
 * Runnable that shows the web list fragment's shared dialog field when it runs.
 */
package com.cyvorio.teacher.modules.homework.assign;

class WebListShowDialogRunnable implements Runnable {


	final AssignWebListFragment fragment;
	
	WebListShowDialogRunnable(final AssignWebListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.dialog.show();
	}
}
