/*
 * Row click handler for the publisher list, with two paths chosen by whether an assist value is
 * already stored. If one is, the choice is broadcast back to the open material screen and this
 * screen closes. If not, a new material screen opens with the publisher passed as arguments.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.bean.TeachingNode;
import com.cyvorio.teacher.base.util.PrefsUtil;

class PublisherItemClickListener implements AdapterView.OnItemClickListener {
	final AssignSelectPublisherFragment fragment;

	PublisherItemClickListener(final AssignSelectPublisherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Position i indexes fragment.publishers, which must follow the adapter's row order.
		if (!TextUtils.isEmpty(PrefsUtil.getString("assistValue"))) {
			Intent intent = new Intent("cation_publisher_changed");
			intent.putExtra("publisherid",	((TeachingNode) fragment.publishers.get(i)).getValue());
			intent.putExtra("publisher", ((TeachingNode) fragment.publishers.get(i)).getName());
			// PublisherChangedReceiver reads the publisherid and publisher extras from this
			// intent.
			BroadcastUtils.sendLocal(intent);
			fragment.finish();
		} else {
			Bundle bundle = new Bundle();
			// Same keys as the broadcast extras above.
			bundle.putString("publisherid", ((TeachingNode) fragment.publishers.get(i)).getValue());
			bundle.putString("publisher", ((TeachingNode) fragment.publishers.get(i)).getName());
			AssignSelectMaterialFragment materialFragment = (AssignSelectMaterialFragment) Fragment.instantiate(fragment.getActivity(), AssignSelectMaterialFragment.class.getName(), bundle);
			fragment.showFragment((BaseSubFragment) materialFragment);
		}
	}
}
