package com.cyvorio.teacher.modules.homework.assign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvorio.teacher.base.bean.TeachingNode;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

import java.util.Iterator;

class PublisherChangedReceiver extends BroadcastReceiver {


	final AssignSelectMaterialFragment this$0;
	
	PublisherChangedReceiver(final AssignSelectMaterialFragment assignselectmaterialfragment) {
		super();
		this$0 = assignselectmaterialfragment;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		// Takes the publisher id and name from the broadcast, then shows that publisher's children
		// from the cached publisherList.
		if ("cation_publisher_changed".equals(intent.getAction())) {
			this$0.publisherId = intent.getStringExtra("publisherid");
			this$0.publisherName = intent.getStringExtra("publisher");
			Iterator iterator = this$0.publisherList.iterator();
			do {
				if (!iterator.hasNext())
					break;
				TeachingNode teachingnode = (TeachingNode) iterator.next();
				// An empty or missing id matches nothing and leaves the current list and title as
				// they are.
				if (!TextUtils.isEmpty(this$0.publisherId) && teachingnode.getValue().equals(this$0.publisherId)) {
					this$0.assistList = teachingnode.children;
					// A publisher without children shows the empty view instead of replacing the
					// adapter's groups.
					if (this$0.assistList.size() > 0) {
						this$0.materialAdapter.setGroups(this$0.assistList);
						this$0.expandableListView.setAdapter(this$0.materialAdapter);
						((TeacherFragmentHelper) this$0.getUIFragmentHelper())
								.getTitleBar().setRightMoreTxt(this$0.publisherName);
					} else {
						((TeacherFragmentHelper) this$0.getUIFragmentHelper()).getEmptyView().showEmpty(1, "暂无教辅");
					}
				}
			} while (true);
		}
	}
}
