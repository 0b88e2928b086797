/*
 * Builds group rows for the personal fragment's list, showing each GroupInfo's name and, in the
 * number view, its status string. Rows are reused through a holder kept as the view's tag.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.base.bean.GroupInfo;
import com.cyvorio.teacher.grammar.R;

class PersonGroupAdapter extends BaseListAdapter {
    final AssignPersonalFragment personalFragment;

    public PersonGroupAdapter(AssignPersonalFragment fragment, Context context) {
        super(context);
        personalFragment = fragment;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        PersonGroupItemHolder holder;
        // Only a new view is inflated and searched for its two text views. Recycled views take the
        // holder back from their tag.
        if (contentView == null) {
            contentView = View.inflate(personalFragment.getActivity() ,R.layout.layout_person_group_item, null);
            holder = new PersonGroupItemHolder(personalFragment);
            holder.nameView = (TextView) contentView.findViewById(R.id.person_group_item_name);
            holder.numView = (TextView) contentView.findViewById(R.id.person_group_item_num);

            contentView.setTag(holder);
        } else {
            holder = (PersonGroupItemHolder) contentView.getTag();
        }
        GroupInfo item = (GroupInfo) getItem(position);
        holder.nameView.setText(item.groupName);
        // The status string goes into the number view unchanged, with no formatting.
        holder.numView.setText(item.status);


        return contentView;
    }
}
