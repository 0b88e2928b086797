/*
 * Renders filter popup rows with a marker on the row at selectedIndex; at level 0 each item after
 * the first is a question-type code string shown by name.
 */
package com.cyvorio.teacher.modules.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.grammar.R;

/**
 * 筛选弹窗的选项列表：每行一个选项文字，当前选中的一行带选中标记；题型筛选（level 0）的选项是题型代码，显示题型名
 */
class PaperFilterAdapter extends BaseListAdapter {

    final Context activity;
    final int selectedIndex;
    final int level;

    PaperFilterAdapter(Context activity, Context context, int selectedIndex) {
        // Level -1 never takes the question-type branch, so every item is shown through
        // String.valueOf.
        this(activity, context, -1, selectedIndex);
    }

    PaperFilterAdapter(Context activity, Context context, int level, int selectedIndex) {
        super(context);
        this.activity = activity;
        this.level = level;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.dialog_paper_filter_item, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.paper_filter_item_name);
        // Position 0 at level 0 is shown as raw text; other level-0 items must parse as integers,
        // e.g. "4" shows 翻译题, and a non-numeric string throws NumberFormatException.
        name.setText(level == 0 && position > 0 ? InfoFormatter.getQuestionTypeName(Integer.parseInt((String) getItem(position)))
                : String.valueOf(getItem(position)));
        boolean selected = position == selectedIndex;
        name.setSelected(selected);
        // INVISIBLE rather than GONE keeps each row the same width whether or not it is selected.
        convertView.findViewById(R.id.paper_filter_item_select).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
