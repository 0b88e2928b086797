/*
 * Receiver that closes the publisher screen when the material-changed action arrives.
 * MaterialChildClickListener sends that action after a pick, so this screen closes along with the
 * material screen.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PublisherMaterialChangedReceiver extends BroadcastReceiver {

	final AssignSelectPublisherFragment fragment;

	PublisherMaterialChangedReceiver(
			final AssignSelectPublisherFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.cyvorio.material.changed".equals(intent.getAction())) {
			fragment.finish();
		}
	}
}
