/*
 * ViewPager adapter over a list of Fragments that setItems replaces as a whole. Each replacement
 * bumps generation, and getItemId puts the generation in the high 32 bits above the position.
 * FragmentPagerAdapter looks up existing fragments by this id, so it creates new fragments instead
 * of reusing the old list's. Returning POSITION_NONE makes the pager rebuild every page on each
 * change.
 */
package com.solsabex.framework.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以页面列表为数据的 ViewPager 适配器
 */
public class SimplePagerAdapter extends FragmentPagerAdapter {

    private List items = new ArrayList();

    private int generation;

    public SimplePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * 替换全部页面并刷新；null 视为没有页面
     */
    public void setItems(List items) {
        this.items = items != null ? items : new ArrayList();
        generation++;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return ((long) generation << 32) | (position & 0xffffffffL);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
