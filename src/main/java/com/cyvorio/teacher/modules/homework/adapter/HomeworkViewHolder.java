/*
 * Holds the views of one homework list row so that a recycled row can be filled without looking
 * each view up again. No view field is assigned here; each stays null until the code that builds
 * the row fills it.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.teacher.widgets.CircleProgressBar;

/**
 * 作业列表一行的控件，存在行的tag里复用
 */
class HomeworkViewHolder {
	public TextView monthText;
	public View monthPanel;
	public TextView dayText;
	public TextView weekText;
	public TextView timeText;
	public TextView classNameText;
	public TextView statusText;
	public TextView submitNumText;
	public TextView totalNumText;
	public ImageView redFlowerIcon;
	public TextView knowledgeText;
	public View moreButton;
	public View panel;
	public View correctMark;
	public View dayPanel;
	public View downloadContainer;
	public ImageView downloadIcon;
	public CircleProgressBar downloadProgress;

	/**
	 * The owning adapter, fixed at construction, so code working from a holder can reach it.
	 */
	final HomeworkListAdapter adapter;

	HomeworkViewHolder(HomeworkListAdapter adapter) {
		this.adapter = adapter;
	}
}
