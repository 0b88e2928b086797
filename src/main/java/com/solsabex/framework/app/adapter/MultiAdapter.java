/*
 * Joins child adapters end to end into one list. A global position is resolved by locate, which
 * subtracts each child's count in order until the position falls inside one child. The item, view
 * type, enabled state and view are then taken from that child at the local position. The count is
 * recomputed from all children on every call.
 */
package com.solsabex.framework.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 把多个子适配器首尾相接成一个列表；每个位置交给所在的子适配器（用子适配器内的位置）
 */
public class MultiAdapter extends BaseAdapter {

    private final List<ListAdapter> adapters = new ArrayList<ListAdapter>();

    /**
     * 在 index 处插入子适配器，index 超出时加在末尾
     */
    public void addAdapter(int index, ListAdapter adapter) {
        // Clamps index to the list bounds: -3 becomes 0, and 10 with two children becomes 2.
        // Adding a child does not notify observers.
        adapters.add(Math.min(Math.max(index, 0), adapters.size()), adapter);
    }

    public void clearAdapters() {
        adapters.clear();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter adapter : adapters) {
            count += adapter.getCount();
        }
        return count;
    }

    /**
     * 找到 position 所在的子适配器，返回其下标，并在 local[0] 中给出子适配器内的位置
     */
    private int locate(int position, int[] local) {
        // With child counts 3, 0 and 5, position 4 skips the first child (leaving 1), skips the
        // empty one, and lands at local position 1 of the third.
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getCount();
            if (position < count) {
                local[0] = position;
                return i;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public Object getItem(int position) {
        int[] local = new int[1];
        return adapters.get(locate(position, local)).getItem(local[0]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = new int[1];
        return adapters.get(locate(position, local)).getItemViewType(local[0]);
    }

    @Override
    public boolean isEnabled(int position) {
        int[] local = new int[1];
        return adapters.get(locate(position, local)).isEnabled(local[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] local = new int[1];
        return adapters.get(locate(position, local)).getView(local[0], convertView, parent);
    }
}
