package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds row views for HomeworkLinkAdapter; sendProgress is the ProgressBar and sendStatus the
 * resend icon.
 */
class HomeworkLinkViewHolder {
	public ImageView avatar;
	public TextView titleText;
	public TextView ackText;
	public TextView deliveredText;
	public View contentView;
	public View bubbleView;
	ProgressBar sendProgress;
	ImageView sendStatus;
	TextView timeText;
	TextView nameText;
	final HomeworkLinkAdapter adapter;

	HomeworkLinkViewHolder(HomeworkLinkAdapter homeworkLinkAdapter) {
		adapter = homeworkLinkAdapter;
	}
}
