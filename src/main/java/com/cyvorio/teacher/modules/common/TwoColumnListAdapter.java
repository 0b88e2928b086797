/*
 * Extends CommonListAdapter to mark selected section rows by writing 已选 into each row's
 * description view.
 */
package com.cyvorio.teacher.modules.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.grammar.R;

import java.util.List;

/**
 * 可多选的章节列表：左侧为名称，右侧标出已选中（在 selectedItems 中）的行
 */
class TwoColumnListAdapter extends CommonListAdapter {

    final List selectedItems;

    TwoColumnListAdapter(Context activity, Context context, List selectedItems) {
        super(activity, context);
        this.selectedItems = selectedItems;
    }

    @Override
    void bindMark(View row, SectionNode node) {
        TextView mark = (TextView) row.findViewById(R.id.dialog_common_list_item_desc);
        mark.setVisibility(View.VISIBLE);
        // The description view is always made visible and set to an empty string on unselected
        // rows; a null selection list marks nothing.
        mark.setText(selectedItems != null && selectedItems.contains(node) ? "已选" : "");
    }
}
