/*
 * Adapter for exactly one row: the count is always 1, getItem returns the same object for any
 * position, and every position reports the fixed itemType. Subclasses supply getView.
 */
package com.solsabex.framework.app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 只有一行的适配器：一条数据、一个视图类型，放在 MultiAdapter 中组成列表。
 * 刷新时刷新所在的父适配器。
 */
public abstract class BaseRowAdapter extends BaseAdapter {

    protected Context context;
    private final BaseAdapter parentAdapter;
    private final int itemType;
    private final Object item;

    public BaseRowAdapter(Context context, BaseAdapter parentAdapter, int itemType, Object item) {
        this.context = context;
        this.parentAdapter = parentAdapter;
        this.itemType = itemType;
        this.item = item;
    }

    public BaseAdapter getParentAdapter() {
        return parentAdapter;
    }

    @Override
    public int getCount() {
        return 1;
    }

    /**
     * 本行的数据，与位置无关
     */
    @Override
    public Object getItem(int position) {
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    @Override
    public void notifyDataSetChanged() {
        // Notifies the containing adapter first so the combined list recounts, then this adapter's
        // own observers; a null parent skips the first step.
        if (parentAdapter != null) {
            parentAdapter.notifyDataSetChanged();
        }
        super.notifyDataSetChanged();
    }
}
