/*
 * List adapter for the publisher screen that shows each item's name; every item is treated as a
 * TeachingNode.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.base.bean.TeachingNode;
import com.cyvorio.teacher.grammar.R;

class PublisherAdapter extends BaseListAdapter {

	final AssignSelectPublisherFragment fragment;

	public PublisherAdapter(final AssignSelectPublisherFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		View v = null;
		PublisherViewHolder viewHolder;
		// A row is inflated, and its name view cached in a PublisherViewHolder tag, only when no
		// recycled view is passed. Recycled rows read the holder back from their tag.
		if (view == null){
			viewHolder = new PublisherViewHolder(fragment);
			view = View.inflate(fragment.getActivity(), R.layout.layout_assign_teach_publisher_item, null);
			viewHolder.nameView = (TextView) view.findViewById(R.id.assign_publisher_name);
			view.setTag(viewHolder);
			v = view;
		} else {
			viewHolder = (PublisherViewHolder) view.getTag();
			v = view;
		}
		// getItem must return a TeachingNode, or the cast throws.
		TeachingNode node = (TeachingNode) getItem(i);
		viewHolder.nameView.setText(node.getName());
		return v;
	}
}
