/*
 * ViewPager adapter backed by a replaceable fragment list; each position is reported as changed,
 * so the pager rebuilds its pages after setFragments.
 */
package com.cyvorio.teacher.modules.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solsabex.framework.app.fragment.BaseUIFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 以页面列表为数据的 ViewPager 适配器；每次换一个新适配器时用的是新给的页面（不按位置复用旧页面）
 */
public class SimpleStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseUIFragment> fragments = new ArrayList<BaseUIFragment>();

    public SimpleStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * 替换全部页面并刷新；null 视为没有页面
     */
    public void setFragments(List<BaseUIFragment> fragments) {
        // The caller's list is kept by reference, not copied, so later changes to it need another
        // notifyDataSetChanged.
        this.fragments = fragments != null ? fragments : new ArrayList<BaseUIFragment>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie in the current list; the pager asks only for 0 to getCount()-1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on each data change, so the
        // new fragments show instead of the ones cached at the same positions.
        return POSITION_NONE;
    }
}
