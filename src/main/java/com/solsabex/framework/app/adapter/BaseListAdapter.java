/*
 * Backs a list view with a single List: its size is the count and its elements are the items.
 * Changes go through setItems, addItems or removeItem, and each of them notifies observers
 * afterwards. Item ids are simply positions.
 */
package com.solsabex.framework.app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据的适配器基类：持有一个数据列表，子类只需实现 getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> items = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 替换全部数据并刷新；null 视为空列表
     */
    public void setItems(List<T> items) {
        // Keeps the caller's list itself, so later addItems and removeItem calls change that same
        // list.
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据并刷新
     */
    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void removeItem(T item) {
        // Removes only the first element equal to item, and notifies observers even when nothing
        // matched.
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
