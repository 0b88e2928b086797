package com.cyvorio.teacher.modules.homework.assign;

class PublisherDelayedRunnable implements Runnable {

	final AssignSelectPublisherFragment this$0;
	
	PublisherDelayedRunnable(final AssignSelectPublisherFragment assignselectpublisherfragment) {
		super();
		this$0 = assignselectpublisherfragment;	
	}

	@Override
	public void run() {
		// Same loadData(3, 2) call as MaterialDelayedRefreshRunnable.
		this$0.loadData(3, 2);
	}
}
