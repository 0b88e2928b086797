/*
 * Opens the contact info screen for the sender of a group message when its row is tapped, passing
 * the adapter's chat user to the fragment in a bundle.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.os.Bundle;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.cyvorio.teacher.modules.message.ContactInfoFragment;

class ContactInfoClickListener implements View.OnClickListener {
	final GroupMessageAdapter adapter;
	final EMMessage message;

	ContactInfoClickListener(GroupMessageAdapter groupMessageAdapter, EMMessage message) {
		adapter = groupMessageAdapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (adapter.chatUser != null) {
			Bundle bundle = new Bundle();
			// Overwrites the title of the adapter's shared chat user with the sender id, and
			// GroupResendConfirmListener later reads this same title as its resend target.
			adapter.chatUser.title = message.getFrom();
			bundle.putSerializable("userItem", adapter.chatUser);
			ContactInfoFragment contactInfoFragment = (ContactInfoFragment) ContactInfoFragment.instantiate(adapter.context, ContactInfoFragment.class.getName(), bundle);
			adapter.callback.showFragment(contactInfoFragment);
		}
	}
}
