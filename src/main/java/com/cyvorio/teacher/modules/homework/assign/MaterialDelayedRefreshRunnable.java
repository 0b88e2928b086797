/*
 * Runnable that, when run, calls the material fragment's loadData with the fixed arguments 3 and
 * 2.
 */
package com.cyvorio.teacher.modules.homework.assign;

class MaterialDelayedRefreshRunnable implements Runnable {

	final AssignSelectMaterialFragment fragment;
	
	MaterialDelayedRefreshRunnable(final AssignSelectMaterialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadData(3, 2);
	}
}
