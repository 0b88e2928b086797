package com.cyvorio.teacher.modules.main;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：消息、作业、班群、我 四个tab，下方为tab栏，tab上可显示红点。
 */
public class MainFragment extends BaseUIFragment {

    /**
     * 四个tab页，顺序与tab栏一致
     */
    private static final String[] TAB_FRAGMENTS = {
            "com.cyvorio.teacher.modules.main.MainMessageFragment",
            "com.cyvorio.teacher.modules.main.MainHomeworkFragment",
            "com.cyvorio.teacher.modules.main.MainClassGroupFragment",
            "com.cyvorio.teacher.modules.main.MainProfileFragment"};

    /**
     * tab按钮，下标即页码
     */
    private static final int[] TAB_IDS = {R.id.main_tab_message, R.id.main_tab_homework, R.id.main_tab_student,
            R.id.main_tab_profile};

    /**
     * 各tab的红点，下标即action_tab_tips广播的type
     */
    private static final int[] TIPS_IDS = {R.id.unread_msg_number, R.id.main_homework_tips, R.id.main_class_tips,
            R.id.main_profile_tips};

    List fragments;
    ViewPager viewPager;
    private View[] tabs = new View[TAB_IDS.length];
    private View[] tips = new View[TIPS_IDS.length];
    private BroadcastReceiver tabTipsReceiver = new TabTipsReceiver(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);
        setTitleBarEnabled(false);
        fragments = new ArrayList();
        for (String name : TAB_FRAGMENTS) {
            fragments.add(newTabFragment(name));
        }
    }

    /**
     * 按类名创建tab页。还没有进入构建的页面先以空页面占位，使页码与tab保持一致。
     */
    private Fragment newTabFragment(String name) {
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            return new Fragment();
        }
        return Fragment.instantiate(getActivity(), name);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_main, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.main_pagers);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainPagerAdapter(this, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        TabClickListener tabClickListener = new TabClickListener(this);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = view.findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(tabClickListener);
            tips[i] = view.findViewById(TIPS_IDS[i]);
        }
        selectTab(0);
        BroadcastUtils.registerLocal(tabTipsReceiver, new IntentFilter("action_tab_tips"));
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /**
     * 显示或隐藏某个tab的红点，type即tab页码
     */
    void showTabTips(int type, boolean visible) {
        if (type >= 0 && type < tips.length) {
            tips[type].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 当前显示的tab页码
     */
    public int getCurrentTab() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        BroadcastUtils.unregisterLocal(tabTipsReceiver);
    }
}
