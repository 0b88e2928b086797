/*
 * List-item counterpart of the view click listener: analytics events are registered by adapter
 * position and reported through MobclickAgent on click.
 */
package com.cyvorio.teacher.modules.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

/**
 * 列表项点击监听基类：按位置登记统计事件，点击时先上报该事件，子类再处理点击。
 */
public abstract class TrackedItemListener implements AdapterView.OnItemClickListener {

    /**
     * 列表位置到统计事件名
     */
    private SparseArray<String> statTags = new SparseArray<String>();

    /**
     * 登记点击某个位置时上报的统计事件
     */
    public void setStatTag(int position, String tag) {
        // Keyed by position, so the tag follows the row index and not the data; reordering the
        // items changes which event fires.
        statTags.put(position, tag);
    }

    /**
     * Subclasses that override onItemClick must call super for the event to be reported.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tag = statTags.get(position);
        if (tag != null) {
            // The context comes from the list view that was clicked.
            MobclickAgent.onEvent(parent.getContext(), tag);
        }
    }
}
