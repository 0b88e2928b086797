/*
 * List adapter for menu rows built from FragmentArgs items, where the position field carries an
 * icon drawable resource and title and subtitle fill text views. setItems replaces the backing
 * list and refreshes the list; each row hides its icon when no resource is given, its subtitle
 * when that is empty, and its divider when it is the last row.
 */
package com.cyvorio.teacher.modules.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单列表：每行显示 FragmentArgs 的图标（position 为图标资源，0 或 -1 为无）、标题和副标题
 */
class PopupBaseAdapter extends BaseAdapter {

    final Context context;
    /**
     * Starts empty so getCount works before setItems is called.
     */
    private List items = new ArrayList();

    PopupBaseAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        // A null list becomes an empty one so getCount never dereferences null; a non-null list is
        // kept as the same object.
        this.items = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.dialog_common_list_item, null);
        }
        FragmentArgs item = (FragmentArgs) getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.dialog_common_list_item_icon);
        TextView title = (TextView) convertView.findViewById(R.id.dialog_common_list_item_title);
        TextView desc = (TextView) convertView.findViewById(R.id.dialog_common_list_item_desc);
        // Only positive values are treated as resources, so both 0 and -1 hide the icon.
        if (item.position > 0) {
            icon.setImageResource(item.position);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        title.setText(item.title);
        desc.setText(item.subtitle);
        desc.setVisibility(TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.dialog_common_list_item_devider)
                .setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
