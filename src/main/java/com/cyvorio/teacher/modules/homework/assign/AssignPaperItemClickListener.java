/*
 * Looks up the tapped row in the fragment's paper adapter and passes it to openPaper; the cast
 * requires that adapter to hold ItemInfo items.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.ItemInfo;

class AssignPaperItemClickListener implements AdapterView.OnItemClickListener {
	final AssignPaperFragment fragment;

	AssignPaperItemClickListener(AssignPaperFragment assignPaperFragment) {
		fragment = assignPaperFragment;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		ItemInfo itemInfo = (ItemInfo) fragment.paperAdapter.getItem(i);
		fragment.openPaper(itemInfo);
	}

}
