package com.solsabex.framework.app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据的适配器基类：持有一个数据列表，子类只需实现 getView
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected Context context;
    private List items = new ArrayList();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 替换全部数据并刷新；null 视为空列表
     */
    public void setItems(List items) {
        this.items = items != null ? items : new ArrayList();
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据并刷新
     */
    public void addItems(List items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List getItems() {
        return items;
    }

    public void removeItem(Object item) {
        items.remove(item);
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
}
