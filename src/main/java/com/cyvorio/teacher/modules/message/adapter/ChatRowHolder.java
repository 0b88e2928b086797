/*
 * Caches the views of one chat list row, so a recycled row can be refilled without finding its
 * views again.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChatRowHolder {
	TextView messageText;
	TextView unreadText;
	TextView nameText;
	TextView timeText;
	ImageView avatarImage;
	View stateView;
	ImageView disabledIcon;
	ImageView unreadDisabledIcon;
}
