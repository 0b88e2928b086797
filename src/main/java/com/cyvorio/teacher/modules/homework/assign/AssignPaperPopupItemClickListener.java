/*
 * Item listener for one filter popup: it passes the kind fixed at construction and the tapped
 * position to applyFilter, then dismisses the fragment's popup window.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

class AssignPaperPopupItemClickListener implements AdapterView.OnItemClickListener {
	final int kind;
	final AssignPaperFragment fragment;

	AssignPaperPopupItemClickListener(AssignPaperFragment assignPaperFragment, int i) {
		fragment = assignPaperFragment;
		kind = i;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		fragment.applyFilter(kind, i);
		fragment.popupWindow.dismiss();
	}

}
