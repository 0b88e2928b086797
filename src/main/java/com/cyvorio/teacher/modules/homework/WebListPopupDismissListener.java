package com.cyvorio.teacher.modules.homework;

import android.graphics.Color;
import android.widget.PopupWindow;

import com.cyvorio.teacher.grammar.R;

/**
 * When the filter popup closes, all three headers go back to the idle look: a down arrow and a
 * grey title. This happens no matter which filter was open.
 */
class WebListPopupDismissListener implements PopupWindow.OnDismissListener {

	final HomeworkWebListFragment fragment;

	WebListPopupDismissListener(HomeworkWebListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.typeFilterArrow.setImageResource(R.drawable.icon_assign_paper_down);
		fragment.collectFilterArrow.setImageResource(R.drawable.icon_assign_paper_down);
		fragment.difficultyFilterArrow.setImageResource(R.drawable.icon_assign_paper_down);
		fragment.typeFilterTitle.setTextColor(Color.parseColor("#9c9c9c"));
		fragment.collectFilterTitle.setTextColor(Color.parseColor("#9c9c9c"));
		fragment.difficultyFilterTitle.setTextColor(Color.parseColor("#9c9c9c"));
	}

}
