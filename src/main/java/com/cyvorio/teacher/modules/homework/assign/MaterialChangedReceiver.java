/*
 * Broadcast receiver that reloads the reference fragment's assist info, passing false, when the
 * material-changed action arrives; MaterialChildClickListener sends that action after a pick.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MaterialChangedReceiver extends BroadcastReceiver {

	final AssignRefenenceFragment fragment;
	
	MaterialChangedReceiver(final AssignRefenenceFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored.
		if ("com.cyvorio.material.changed".equals(intent.getAction())) {
			fragment.loadAssistInfo(false);
		}
	}
}
