package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one chat history row.
 */
class ChatRowHolder {
	TextView contentText;
	TextView countText;
	TextView nameText;
	TextView timeText;
	ImageView avatarImage;
	View container;
	ImageView statusImage;
	ImageView errorImage;
}
