package com.cyvorio.teacher.modules.homework.assign;

class WebListShowDialogRunnable implements Runnable {


	final AssignWebListFragment this$0;
	
	WebListShowDialogRunnable(final AssignWebListFragment assignwebfragment) {
		super();
		this$0 = assignwebfragment;
	}

	@Override
	public void run() {
		// Shows whichever dialog the fragment's dialog field holds when this runs.
		this$0.dialog.show();
	}
}
