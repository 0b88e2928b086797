package com.cyvorio.teacher.modules.homework.assign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PublisherMaterialChangedReceiver extends BroadcastReceiver {

	final AssignSelectPublisherFragment this$0;

	PublisherMaterialChangedReceiver(
			final AssignSelectPublisherFragment assignselectpublisherfragment) {
		super();
		this$0 = assignselectpublisherfragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Closes this screen when a material is chosen, alongside the material fragment that sent
		// the broadcast.
		if ("com.cyvorio.material.changed".equals(intent.getAction())) {
			this$0.finish();
		}
	}
}
