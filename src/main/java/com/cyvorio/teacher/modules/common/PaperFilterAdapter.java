package com.cyvorio.teacher.modules.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.grammar.R;

/**
 * 筛选弹窗的选项列表：每行一个选项文字，当前选中的一行带选中标记
 */
class PaperFilterAdapter extends BaseListAdapter {

    final Context activity;
    final int selectedIndex;

    PaperFilterAdapter(Context activity, Context context, int selectedIndex) {
        super(context);
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.dialog_paper_filter_item, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.paper_filter_item_name);
        name.setText(String.valueOf(getItem(position)));
        boolean selected = position == selectedIndex;
        name.setSelected(selected);
        convertView.findViewById(R.id.paper_filter_item_select).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
