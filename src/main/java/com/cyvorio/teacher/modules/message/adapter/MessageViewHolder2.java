package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds row views for HomeworkLinkAdapter; progressBar is a TextView here, while progressIndicator
 * is the ProgressBar.
 */
class MessageViewHolder2 {
	public ImageView imageView;
	public TextView progressText;
	public TextView progressBar;
	public TextView errorText;
	public View contentView;
	public View bubbleView;
	ProgressBar progressIndicator;
	ImageView errorImage;
	TextView timeText;
	TextView nameText;
	final HomeworkLinkAdapter adapter;

	MessageViewHolder2(HomeworkLinkAdapter homeworkLinkAdapter) {
		adapter = homeworkLinkAdapter;
	}
}
