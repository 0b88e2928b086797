package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Fields are package-private so the row adapter, updaters and listeners in this package read and
 * set them directly.
 */
public class MessageViewHolder {
	ImageView avatar;
	TextView timeText;

	TextView titleText;
	TextView detailText;

	LinearLayout contentContainer;
	LinearLayout statusContainer;

	ImageView statusIcon;
	ProgressBar progressBar;
	ImageView failIcon;
	TextView progressText;
	ImageView thumbnail;
	ImageView locationIcon;
	TextView addressText;
	TextView durationText;
	TextView sizeText;
	TextView actionText;
	TextView extraText;
	View divider;
}
