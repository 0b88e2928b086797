/*
 * Holds the rows for a JensWebListView in a raw list and notifies observers through a
 * DataSetObservable after every mutation. Subclasses supply the text and the value of each row by
 * position. The list reads them in order from 0 to getCount() - 1.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link JensWebListView} 的数据：每一项给出显示的文字（getItemText）和值（getItemValue）。
 * 数据改变时通知注册的观察者，列表页面随之重画。
 */
public abstract class ListDataAdapter {

    protected Context context;
    /**
     * getItems returns this same list, so changes made through it do not notify observers.
     */
    private final List items = new ArrayList();
    private final DataSetObservable observable = new DataSetObservable();

    public ListDataAdapter(Context context) {
        this.context = context;
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * 替换全部数据；null 视为空列表
     */
    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Every mutator notifies, even when nothing changed (for example, addItems(null)), which
        // makes the list resend all its rows.
        observable.notifyChanged();
    }

    public void addItems(List items) {
        if (items != null) {
            this.items.addAll(items);
        }
        observable.notifyChanged();
    }

    public void removeItems(List items) {
        if (items != null) {
            // removeAll matches with equals and drops every equal element, including duplicates.
            this.items.removeAll(items);
        }
        observable.notifyChanged();
    }

    public void clear() {
        items.clear();
        observable.notifyChanged();
    }

    public List getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
        return items.get(position);
    }

    /**
     * 第 position 项显示的内容（HTML，或以 http/file 开头的网页地址）
     */
    public abstract String getItemText(int position);

    /**
     * 第 position 项的值，页面回调时用它标识这一项
     */
    public abstract String getItemValue(int position);
}
