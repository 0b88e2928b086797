/*
 * Receiver on the material screen for the publisher-changed broadcast sent by
 * PublisherItemClickListener. It records the chosen publisher on the fragment, finds that
 * publisher in publisherList, and shows its books, or the empty view when it has none.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvorio.teacher.base.bean.TeachingNode;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

import java.util.Iterator;

class PublisherChangedReceiver extends BroadcastReceiver {


	final AssignSelectMaterialFragment fragment;
	
	PublisherChangedReceiver(final AssignSelectMaterialFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		if ("cation_publisher_changed".equals(intent.getAction())) {
			fragment.publisherId = intent.getStringExtra("publisherid");
			fragment.publisherName = intent.getStringExtra("publisher");
			Iterator iterator = fragment.publisherList.iterator();
			do {
				// The loop runs over every node without stopping at a match, so with duplicate
				// values the last match wins; an empty publisher id matches nothing.
				if (!iterator.hasNext())
					break;
				TeachingNode node = (TeachingNode) iterator.next();
				if (!TextUtils.isEmpty(fragment.publisherId) && node.getValue().equals(fragment.publisherId)) {
					fragment.assistList = node.children;
					if (fragment.assistList.size() > 0) {
						fragment.materialAdapter.setGroups(fragment.assistList);
						// Setting the adapter again makes the list rebuild from the new groups.
						fragment.expandableListView.setAdapter(fragment.materialAdapter);
						((TeacherFragmentHelper) fragment.getUIFragmentHelper())
								.getTitleBar().setRightMoreTxt(fragment.publisherName);
					} else {
						((TeacherFragmentHelper) fragment.getUIFragmentHelper()).getEmptyView().showEmpty(1, "暂无教辅");
					}
				}
			} while (true);
		}
	}
}
