package com.cyvorio.teacher.modules.homework.assign;

class MaterialDelayedRefreshRunnable implements Runnable {

	final AssignSelectMaterialFragment this$0;
	
	MaterialDelayedRefreshRunnable(final AssignSelectMaterialFragment assignselectmaterialfragment) {
		super();
		this$0 = assignselectmaterialfragment;
	}

	@Override
	public void run() {
		// Same loadData(3, 2) arguments as PublisherDelayedRunnable uses.
		this$0.loadData(3, 2);
	}
}
