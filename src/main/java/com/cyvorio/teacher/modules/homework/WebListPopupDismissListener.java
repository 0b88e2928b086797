/*
 * When a filter popup closes, all three filter headers are reset to their idle look, with down
 * arrows and the same grey text, regardless of which popup was open.
 */
package com.cyvorio.teacher.modules.homework;

import android.graphics.Color;
import android.widget.PopupWindow;

import com.cyvorio.teacher.grammar.R;

class WebListPopupDismissListener implements PopupWindow.OnDismissListener {

	final HomeworkWebListFragment fragment;

	WebListPopupDismissListener(HomeworkWebListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.mTypeFilterImg.setImageResource(R.drawable.icon_assign_paper_down);
		fragment.mCollectFilterImg.setImageResource(R.drawable.icon_assign_paper_down);
		fragment.mDifficultyImg.setImageResource(R.drawable.icon_assign_paper_down);
		// All three titles share the grey #9c9c9c, which is parsed again on every dismiss.
		fragment.mTypeFilterTile.setTextColor(Color.parseColor("#9c9c9c"));
		fragment.mCollectFilterTile.setTextColor(Color.parseColor("#9c9c9c"));
		fragment.mDifficultyTitle.setTextColor(Color.parseColor("#9c9c9c"));
	}

}
