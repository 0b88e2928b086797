/*
 * Plain holder for the views of a message row, read by the progress and send updaters in this
 * package, plus the row's progress timer.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;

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
	/** 这一行当前在查看附件进度的计时器，重新绑定时停掉 */
	Timer progressTimer;
}
