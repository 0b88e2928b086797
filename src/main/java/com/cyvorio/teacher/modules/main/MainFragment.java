/*
 * Hosts the four main tabs in a ViewPager whose pages are created from TAB_FRAGMENTS, and keeps
 * the tab buttons, the red-dot tips and page visibility in step with the selected page. Local
 * "action_tab_tips" broadcasts reach the tips through TabTipsReceiver and showTabTips. refresh
 * runs MainInfoLoadTask, with the pending flag stopping automatic repeats until ResetFlagRunnable
 * clears it. handleInfo queues the returned info items on a stack, and showDialogStack shows them
 * one dialog per call. Each dialog gets a DialogDismissListener holding the same stack, which
 * ShowNextDialogRunnable reads to show the next item.
 */
package com.cyvorio.teacher.modules.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.InfoItem;
import com.cyvorio.teacher.base.bean.InfoListResponse;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.DialogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 主页面：消息、作业、班群、我 四个tab，下方为tab栏，tab上可显示红点。
 * 进入时取服务器的全局信息(班级转让、通知、活动)，逐条弹出对话框。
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

    /**
     * 取全局信息之后这段时间内不再自动重取
     */
    private static final long REFRESH_INTERVAL = 60 * 1000L;

    /**
     * Filled in onCreateImpl with one fragment per TAB_FRAGMENTS entry, so its indexes match the
     * tab and tip arrays.
     */
    List fragments;
    ViewPager viewPager;
    /**
     * Sized from TAB_IDS, and filled in onViewCreatedImpl by the same loop that fills tips.
     */
    private View[] tabs = new View[TAB_IDS.length];
    private View[] tips = new View[TIPS_IDS.length];
    /**
     * Registered when the view is created and unregistered in onDestroyViewImpl, so it only
     * receives broadcasts while the view exists.
     */
    private BroadcastReceiver tabTipsReceiver = new TabTipsReceiver(this);

    /**
     * 当前弹出的全局信息对话框
     */
    Dialog activityDialog;
    View loadingView;
    View loadingImage;

    /**
     * 刚取过全局信息，自动重取要等ResetFlagRunnable复位
     */
    boolean pending;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);
        setTitleBarEnabled(false);
        fragments = new ArrayList();
        // One entry is added per class name, placeholders included, which keeps exactly four
        // pages.
        for (String name : TAB_FRAGMENTS) {
            fragments.add(newTabFragment(name));
        }
    }

    /**
     * 按类名创建tab页。还没有进入构建的页面先以空页面占位，使页码与tab保持一致。
     */
    private Fragment newTabFragment(String name) {
        // The class is checked up front so that a name that cannot be loaded gives a placeholder
        // instead of failing in Fragment.instantiate.
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            return new Fragment();
        }
        Fragment fragment = Fragment.instantiate(getActivity(), name);
        // Only BaseUIFragment pages are linked to the root and this fragment; the plain
        // placeholder has no such link.
        if (fragment instanceof BaseUIFragment) {
            ((BaseUIFragment) fragment).setParent(getRootFragment(), this);
        }
        return fragment;
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_main, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.main_pagers);
        // The limit equals the page count, so no tab page is torn down when another tab is
        // selected.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainPagerAdapter(this, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Every BaseUIFragment page is told whether it is now the visible one; only the
                // page at the selected position gets true.
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) instanceof BaseUIFragment) {
                        ((BaseUIFragment) fragments.get(i)).setVisibleToUser(i == position);
                        ((BaseUIFragment) fragments.get(i)).onVisibilityChanged(i == position);
                    }
                }
            }
        });
        TabClickListener tabClickListener = new TabClickListener(this);
        // tips is filled with the same index as tabs, which only works because TAB_IDS and
        // TIPS_IDS have the same length.
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = view.findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(tabClickListener);
            tips[i] = view.findViewById(TIPS_IDS[i]);
        }
        // Marks the first tab as selected at start, matching the pager's initial page.
        selectTab(0);
        BroadcastUtils.registerLocal(tabTipsReceiver, new IntentFilter("action_tab_tips"));
        loadingView = view.findViewById(R.id.loading_layout);
        loadingImage = view.findViewById(R.id.loading_anim);
        refresh(false);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // 传给当前显示的tab页
        if (fragments.get(getCurrentTab()) instanceof BaseUIFragment) {
            ((BaseUIFragment) fragments.get(getCurrentTab())).onVisibilityChanged(visible);
        }
        // 子页面都关闭、主页面重新可见时
        if (visible && getView() != null) {
            // Before the view exists, getView() is null and no refresh runs; after that, the
            // pending flag limits how often this refetches.
            refresh(false);
        }
    }

    /**
     * 取全局信息；force为false时，刚取过就不再取
     */
    void refresh(boolean force) {
        // A non-forced call made within REFRESH_INTERVAL of the last fetch returns at once. For
        // example, two visibility changes 10 seconds apart start only one MainInfoLoadTask.
        if (pending && !force) {
            return;
        }
        // The flag is set before the task starts, so a second call arriving while the first task
        // runs is also held off.
        pending = true;
        new MainInfoLoadTask(this).execute();
        // ResetFlagRunnable is scheduled 60 seconds out, which is how long pending stays set.
        TaskScheduler.postDelayed(new ResetFlagRunnable(this), REFRESH_INTERVAL);
    }

    void showLoading() {
        TaskScheduler.post(new LoadingAnimationRunnable(this));
    }

    void hideLoading() {
        loadingImage.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 全局信息逐条弹出：一条关闭后再弹下一条
     */
    void handleInfo(InfoListResponse response) {
        Stack dialogStack = new Stack();
        // 先到的信息先弹出
        for (int i = response.infos.size() - 1; i >= 0; i--) {
            // Items are pushed from last to first, so index 0 ends up on top. For example, infos
            // [A, B, C] are pushed as C, B, A, and A is popped first.
            dialogStack.push(response.infos.get(i));
        }
        showDialogStack(this, dialogStack);
    }

    /**
     * 弹出栈顶的信息。带图片的活动只弹一次，图片加载完成后由PrefsActionCallback弹出。
     */
    static void showDialogStack(MainFragment fragment, Stack dialogStack) {
        // The loop stops without showing anything once the activity is gone or finishing, and any
        // items still on the stack stay there.
        while (!dialogStack.isEmpty() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            InfoItem item = (InfoItem) dialogStack.pop();
            if (!TextUtils.isEmpty(item.img)) {
                // An image item already recorded under "prefs_activity" plus its infoId is popped
                // and skipped, and the loop moves on to the next item.
                if (PrefsUtil.getBoolean("prefs_activity" + item.infoId, false)) {
                    continue;
                }
                // The image dialog is only created here, not shown; the PrefsActionCallback it is
                // given handles the image result.
                fragment.activityDialog = DialogFactory.createActivityDialog(fragment.getActivity(), item.img,
                        new ItemActionClickListener(fragment, item), new PrefsActionCallback(fragment, item));
            } else {
                // 班级转让可接收或拒绝，其它信息只需确认
                fragment.activityDialog = DialogFactory.createMessageDialog(fragment.getActivity(), item.title,
                        item.infoType == 0 ? "接收" : "确定", item.infoType == 0 ? "拒绝" : "", item.txt,
                        new ConfirmDialogListener(fragment, item, item.memoInfo));
                fragment.activityDialog.show();
            }
            // The dismiss listener holds the same stack, so the items left on it are what the next
            // showDialogStack call works through.
            fragment.activityDialog.setOnDismissListener(new DialogDismissListener(fragment, dialogStack));
            // Only one dialog is handled per call; the remaining items wait until this one is
            // dismissed.
            return;
        }
    }

    /**
     * 点击活动图片：打开活动的网页
     */
    static void handleInfoItem(MainFragment fragment, InfoItem item) {
        // Nothing opens when the url is empty or the fragment is no longer attached to an
        // activity.
        if (!TextUtils.isEmpty(item.url) && fragment.getActivity() != null) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
        }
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
        // Types outside 0 to 3 are ignored instead of causing an index error.
        if (type >= 0 && type < tips.length) {
            tips[type].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 当前显示的tab页码
     */
    public int getCurrentTab() {
        // Falls back to page 0 when the pager does not exist yet, so onVisibilityChanged forwards
        // to the first tab page before the view is created.
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // Matches the registration in onViewCreatedImpl, so the receiver is removed each time the
        // view is destroyed.
        BroadcastUtils.unregisterLocal(tabTipsReceiver);
    }
}
