/*
 * Toggles the clicked item's membership in a shared selection list and refreshes the adapter so
 * rows redraw their marks.
 */
package com.cyvorio.teacher.modules.common;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.adapter.BaseListAdapter;

import java.util.List;

/**
 * 可多选列表的点击：点击的行在 selectedItems 中时移除，否则加入，然后刷新列表
 */
class TwoColumnItemClickListener implements AdapterView.OnItemClickListener {

    final List items;
    final List selectedItems;
    final BaseListAdapter adapter;

    TwoColumnItemClickListener(List items, List selectedItems, BaseListAdapter adapter) {
        this.items = items;
        this.selectedItems = selectedItems;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = items.get(position);
        // The item is taken by position from items, whose order must match the adapter's rows;
        // contains and remove compare with equals, and remove takes out only the first equal
        // entry.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }
        adapter.notifyDataSetChanged();
    }
}
