package com.cyvorio.teacher.modules.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.network.NetworkProvider;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.bean.ClassListResponse;
import com.cyvorio.teacher.base.bean.RemindInfoResponse;
import com.cyvorio.teacher.base.bean.RemindItem;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.InfoFormatter;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.homework.submit.RefreshListener;
import com.cyvorio.teacher.modules.homework.submit.SubmitDataSource;
import com.cyvorio.teacher.modules.profile.AddGradeClassFragment;
import com.cyvorio.teacher.modules.profile.PairResultListener;
import com.cyvorio.teacher.modules.profile.classes.ClassTransferProcessFragment;
import com.cyvorio.teacher.modules.students.GroupStudentListFragment;
import com.cyvorio.teacher.modules.webactivity.BaseWebView;
import com.cyvorio.teacher.modules.webactivity.NewTaskActivityFragment;
import com.cyvorio.teacher.modules.webactivity.WebViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the teacher's class-group tab. Action 2 loads the class list into a ListView, with
 * a pull-to-refresh and an empty state. Action 4 posts a reply to a class-transfer request. A
 * service looked up by name supplies class-task reminders, which can open a full-page task screen
 * or an embedded web view. Pending transfers and task tips are merged into one tab-tip broadcast.
 */
public class MainClassGroupFragment extends BaseUIFragment {

    View guideLayout;
    private ListView classListView;
    private View emptyView;
    ClassGroupAdapter adapter;

    private View experienceTopView;
    private MainFragment mainFragment;
    Dialog transferDialog;

    BaseWebView webView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * True when any listed class has transferStatus 2. It is recomputed from the adapter after
     * each list load or failure.
     */
    private boolean hasTransferClass;
    /**
     * Set by showClassTasks. It is ORed with hasTransferClass in broadcastTabTips, so either flag
     * alone lights the tab tip.
     */
    boolean taskTipsVisible;

    /**
     * Assigned in onCreateImpl; every method that calls load, getResult or getCallbacks on it
     * relies on that having run first.
     */
    private SubmitDataSource classGroupService;

    /**
     * Each listener below is built with a reference to this fragment so it can call back into its
     * package-private methods.
     */
    WebViewListener webViewListener = new ClassGroupWebViewCallback(this);

    private View.OnClickListener experienceClickListener = new ClassGroupLogoutClickListener(this);

    private BroadcastReceiver classGroupReceiver = new ClassGroupChangeReceiver(this);

    private PairResultListener gradeClassListener = new ClassGroupProfileCallback(this);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new ClassGroupRefreshListener(this);

    RefreshListener classGroupListener = new ClassGroupRefreshCallback(this);

    /**
     * Routes a tapped class by transferStatus: 1 opens the transfer-progress screen, 0 opens the
     * student list, and 2 asks the teacher to accept or refuse. Any other value does nothing.
     */
    void openClassDetail(ClassInfo classInfo) {
        Bundle args = new Bundle();
        args.putSerializable("class", classInfo);
        // Only this branch adds transferInfo to the arguments; the student-list screen receives
        // the class alone.
        if (classInfo.transferStatus == 1) { /**转让班级中*/
            args.putSerializable("teacherInfo", classInfo.transferInfo);
            ClassTransferProcessFragment classTransferProcessFragment = (ClassTransferProcessFragment) Fragment
                    .instantiate(getActivity(), ClassTransferProcessFragment.class.getName(), args);
            showFragment(classTransferProcessFragment);
        } else if (classInfo.transferStatus == 0) {
            GroupStudentListFragment statisticsStuFragment = (GroupStudentListFragment) Fragment
                    .instantiate(getActivity(), GroupStudentListFragment.class.getName(), args);
            showFragment(statisticsStuFragment);
        } else if (classInfo.transferStatus == 2) {
            showTransferDialog(classInfo);
        }
    }


    /**
     * 提交转让
     */
    void submitTransferResponse(ClassInfo classInfo, String result) {
        // Positional objects for onProcess action 4 are, in order, target teacher id, class id,
        // the teacher's reply as the status, and is_my_class fixed to "0". actionType 1 is passed
        // through to the framework.
        loadData(4, 1, classInfo.transferInfo.teacherId, classInfo.classId, result, "0");
    }

    /**
     * 转让班级对话框
     */
    private void showTransferDialog(final ClassInfo classInfo) {
        // Reads transferInfo.userName and the grade name, so transferInfo must be non-null for
        // status-2 classes.
        String content = classInfo.transferInfo.userName + "老师将" + InfoFormatter.getGradeName(classInfo.grade)
                + classInfo.className + "转交于您，确认接收后开始和学生们一起使用语法盒子吧！";
        String title = InfoFormatter.getGradeName(classInfo.grade) + classInfo.className + "转交";
        // The dialog listener receives classInfo so the chosen reply can be sent for that class;
        // the dialog is kept in a field rather than only locally.
        transferDialog = DialogFactory.createClassTransferTipsDialog(getActivity(), title, "接收", "拒绝", content,
                R.drawable.icon_class_transfer_tip, new ClassGroupDialogListener(this, classInfo));
        transferDialog.show();
    }

    /**
     * 显示班级任务
     */
    private void showClassTask(final RemindInfoResponse response) {
        Bundle args = new Bundle();
        // The full-page task screen loads the reminder's alert URL, while showClassTasks loads the
        // separate url field into the embedded web view.
        args.putString("url", response.classRemind.alert);
        NewTaskActivityFragment newTaskFragment =
                NewTaskActivityFragment.newFragment(getActivity(),
                        NewTaskActivityFragment.class, args, AnimType.ANIM_NONE);
        newTaskFragment.setCallback(new ClassGroupLoginCallback(this));
        showFragment(newTaskFragment);
        // Setting this flag stops the same-event branch of showClassTasks from showing the page
        // again until onViewCreatedImpl resets it to false.
        PrefsUtil.putBoolean("prefs_class_task_tips", true);
    }

    private void showClassList(List classList) {
        // Null and empty lists both lead to the empty state; onFail passes null on purpose to
        // reach it.
        if (classList == null || classList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            ImageView emptyImage = (ImageView) emptyView
                    .findViewById(R.id.emtpy_image);
            emptyImage.setImageResource(R.drawable.icon_empty_class);
            TextView emptyHint = (TextView) emptyView
                    .findViewById(R.id.empty_hint);
            emptyHint.setText("建班群 拉学生 留作业\n\n语法盒子用起来");
            Button emptyBtn = (Button) emptyView.findViewById(R.id.empty_button);
            emptyBtn.setVisibility(View.VISIBLE);
            emptyBtn.setText("创建班群");
            emptyBtn.setOnClickListener(new ClassGroupHelpClickListener(this));
            // Clearing the adapter makes a later hasTransferItem call return false, so a stale
            // pending transfer does not keep the tab tip lit.
            if (adapter != null) {
                adapter.setItems(new ArrayList());
            }
        } else {
            // The adapter is created lazily on the first non-empty list and reused afterwards.
            if (null == adapter) {
                adapter = new ClassGroupAdapter(this, getActivity());
                classListView.setAdapter(adapter);
            }
            emptyView.setVisibility(View.GONE);
            adapter.setItems(sortClassesByType(classList));
        }
    }

    /**
     * Stable two-pass partition that puts classes awaiting the teacher's transfer decision (status
     * 2) first and keeps the original order inside each group. Example: [A(0), B(2), C(1), D(2)]
     * becomes [B, D, A, C].
     */
    private List sortClassesByType(List classes) {
        List newClasses = new ArrayList<>();
        for (Object o : classes) {
            ClassInfo classInfo = (ClassInfo) o;
            if (classInfo.transferStatus == 2) {
                newClasses.add(classInfo);
            }
        }
        for (Object o : classes) {
            ClassInfo classInfo = (ClassInfo) o;
            if (classInfo.transferStatus != 2) {
                newClasses.add(classInfo);
            }
        }
        return newClasses;
    }

    /**
     * Shows the guide overlay once per install; the preference is written as soon as it is shown,
     * so every later call hides it.
     */
    private void showMyClassGuide() {
        if (guideLayout == null) {
            return;
        }
        if (!PrefsUtil.getBoolean("prefs_myclass_guide", false)) {
            guideLayout.setVisibility(View.VISIBLE);
            PrefsUtil.putBoolean("prefs_myclass_guide", true);
            guideLayout.setOnClickListener(new ClassGroupBannerCloseListener(this));
        } else {
            guideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the add-class screen with type 1; its result comes back through gradeClassListener.
     */
    final void openAddGradeClass() {
        Bundle args = new Bundle();
        args.putInt("type", 1);
        AddGradeClassFragment addGradeClassFragment = (AddGradeClassFragment) Fragment
                .instantiate(getActivity(), AddGradeClassFragment.class.getName(), args);
        addGradeClassFragment.setCallback(gradeClassListener);
        showFragment(addGradeClassFragment);
    }

    /**
     * Scans what the adapter currently holds, so it must run after showClassList has updated the
     * items. It returns false when no adapter exists yet.
     */
    private boolean hasTransferItem() {
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                ClassInfo item = (ClassInfo) adapter.getItem(i);
                if (2 == item.transferStatus) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 广播Tab的提示状态
     */
    final void broadcastTabTips() {
        // Type 2 tells receivers which tab this tip belongs to; visible is true if either a
        // transfer is pending or a task tip is due.
        Intent intent = new Intent("action_tab_tips");
        intent.putExtra("type", 2);
        intent.putExtra("visible", hasTransferClass || taskTipsVisible);
        BroadcastUtils.sendLocal(intent);
    }

    /**
     * Unlike loadClassTasksIfExpired, this loads immediately with no 60-second throttle. It still
     * only loads when there is no parent MainFragment or that parent is showing tab 2, and it
     * updates the shared timestamp.
     */
    final void fetchClassTasks() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mainFragment == null || mainFragment.getCurrentTab() == 2) {
            classGroupService.load(getActivity());
            PrefsUtil.getInstance().putLong("prefs_get_class_task", System.currentTimeMillis());
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_main_class_group, null);
    }

    @Override
    public List getMenuItems() {
        List tabList = new ArrayList();
        // Single title-bar item with id 0; onMenuItemClick ignores the args and always opens the
        // add-class screen.
        tabList.add(new FragmentArgs(0, R.drawable.profile_add_class_icon, ""));
        return tabList;
    }

    public void refresh() {
        loadClassTasksIfExpired();
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // The reminder data source is fetched from the activity by a custom service name and cast.
        // The listener added here is removed in onDestroyImpl, so the two calls must stay paired.
        classGroupService = (SubmitDataSource) getActivity()
                .getSystemService("com.cyvorio.teacher_messagepushservice");
        classGroupService.getCallbacks().addListener(classGroupListener);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // Stays null when there is no parent, and the tab checks treat null as "allowed to load".
        mainFragment = (MainFragment) getParent();
        getTitleBar().setTitle("班级群");

        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar()
                .setBackBtnVisible(false);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.main_class_group_refreshlayout);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setColorSchemeColors(getResources()
                .getColor(R.color.color_base));

        classListView = (ListView) view.findViewById(R.id.main_class_group_myclass_list);
        classListView.setOnItemClickListener(new ClassItemClickListener(this));
        emptyView = view.findViewById(R.id.main_class_group_empty);

        guideLayout = view.findViewById(R.id.class_myclass_guide_layout);
        webView = (BaseWebView) view.findViewById(R.id.main_class_group_newtask_webview);
        webView.setFragment(this);
        webView.setVisibility(View.GONE);
        // Disables caching so each loadUrl fetches the current reminder page.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setOnWebViewListener(webViewListener);

        experienceTopView = view.findViewById(R.id.experience_top);
        experienceTopView.setOnClickListener(experienceClickListener);

        // Initial class-list load. onPreAction shows the swipe spinner for action 2, and onGet or
        // onFail hides it.
        loadData(2, 2);

        // Lets other screens announce class changes; the receiver is unregistered in
        // onDestroyImpl.
        IntentFilter filter = new IntentFilter("com.cyvorio.teacher_classgroupchange");
        BroadcastUtils.registerLocal(classGroupReceiver, filter);

        // Resets the shown-once flag and zeroes the last-fetch time. Now minus 0 is far above
        // 60,000 ms, so the next loadClassTasksIfExpired loads straight away.
        PrefsUtil.putBoolean("prefs_class_task_tips", false);
        PrefsUtil.getInstance().putLong("prefs_get_class_task", 0L);
    }

    @Override
    public void onMenuItemClick(FragmentArgs args) {
        super.onMenuItemClick(args);
        openAddGradeClass();
    }

    @Override
    public void setVisibleToUser(boolean visible) {
        super.setVisibleToUser(visible);
        if (visible) {
            loadClassTasksIfExpired();
        }
    }

    @Override
    public ResponseResult onProcess(int action, int actionType, Object... objects) {
        // Action 2 GETs the class list for the current user, and action 4 POSTs a JSON transfer
        // reply. Null is returned for any other action or when the response is not available.
        if (action == 2) {
            String url = TeacherApiUrls.getMyClassUrl(AccountHelper.getCurrentUserId());
            ClassListResponse dataResult = new HttpProvider().get(url,
                    new ClassListResponse(), -1L);
            if (dataResult != null && dataResult.isAvailable()) {
                return dataResult;
            }
        } else if (action == 4) {
            String url = TeacherApiUrls.getTransferClassUrl(AccountHelper.getCurrentUserId());
            JSONObject jsonObject = new JSONObject();
            try {
                // The casts assume the four extra arguments are Strings, in the order given by
                // submitTransferResponse.
                jsonObject.put("to_teacher_id", (String) objects[0]);
                jsonObject.put("class_id", (String) objects[1]);
                jsonObject.put("status", (String) objects[2]);
                jsonObject.put("is_my_class", (String) objects[3]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonBody = jsonObject.toString();
            if (TextUtils.isEmpty(jsonBody)) {
                return null;
            }
            ResponseResult responseResult = new ResponseResult();
            ResponseResult result = new HttpProvider().post(url, jsonBody, responseResult);
            if (result != null && result.isAvailable()) {
                return result;
            }
        }
        return null;
    }

    @Override
    public void onPreAction(int action, int actionType) {
        // The list load uses the pull-to-refresh spinner, while a transfer reply uses the full
        // loading view.
        if (action == 2) {
            refreshLayout.setRefreshing(true);
        } else if (action == 4) {
            getLoadingView().showLoading();
        }
    }

    @Override
    public void onGet(int action, int actionType, ResponseResult dataResult) {
        super.onGet(action, actionType, dataResult);
        // On success, showClassList runs before hasTransferItem because that check reads the
        // adapter it fills. The same list is also saved through ClassDao.
        if (action == 2) {
            refreshLayout.setRefreshing(false);
            if (dataResult.isAvailable()) {
                showClassList(((ClassListResponse) dataResult).classes);
                ((ClassDao) DatabaseManager.getInstance().getTable(ClassDao.class))
                        .saveClasses(((ClassListResponse) dataResult).classes);
                hasTransferClass = hasTransferItem();
                broadcastTabTips();
                showMyClassGuide();
            }
        } else if (action == 4) {
            // After a transfer reply succeeds, the list is reloaded so the accepted or refused
            // class shows its new state.
            ToastUtils.showShortToast(BaseApp.getAppContext(), "操作成功");
            loadData(2, 1);
        }
    }

    @Override
    public void onFail(int action, int actionType, ResponseResult dataResult) {
        super.onFail(action, actionType, dataResult);
        // Both indicators are cleared because either action may have started one in onPreAction.
        showContent();
        refreshLayout.setRefreshing(false);
        if (action == 4) {
            ToastUtils.showShortToast(BaseApp.getAppContext(), "操作失败");
        } else if (action == 2) {
            // A failed list load shows the empty state and, because the adapter is emptied, clears
            // the transfer tip.
            showClassList(null);
            hasTransferClass = hasTransferItem();
            broadcastTabTips();
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterLocal(classGroupReceiver);
        classGroupService.getCallbacks().removeListener(classGroupListener);
    }

    @Override
    public void onPauseImpl() {
        super.onPauseImpl();
    }

    @Override
    public void onResumeImpl() {
        super.onResumeImpl();
    }

    /**
     * Throttled load of the task reminders: it loads only if more than 60,000 ms have passed since
     * the stored time. Example: last load at 100,000; a call at 130,000 (gap 30,000) is skipped,
     * and one at 170,000 (gap 70,000) loads and stores 170,000.
     */
    public void loadClassTasksIfExpired() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mainFragment == null || mainFragment.getCurrentTab() == 2) {
            long timestamp = PrefsUtil.getInstance().getLong("prefs_get_class_task");
            if (System.currentTimeMillis() - timestamp > 60*1000) {
                classGroupService.load(getActivity());
                PrefsUtil.getInstance().putLong("prefs_get_class_task", System.currentTimeMillis());
            }
        }
    }

    /**
     * 显示班级任务提示及任务网页
     */
    public void showClassTasks() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Reads the last result held by the reminder data source. A missing or unavailable result,
        // or one without classRemind, hides the web view and skips the tab broadcast.
        RemindInfoResponse response = classGroupService.getResult();
        if (response == null || !response.isAvailable()
            || response.classRemind == null) {
            webView.setVisibility(View.GONE);
            return;
        }

        RemindItem item = response.classRemind;
        // A tip applies only when remind is true and an alert URL exists; otherwise the tip is
        // cleared.
        if (response.classRemind.remind && !TextUtils.isEmpty(response.classRemind.alert)) {

            // For the same event as last time, the persisted counter limits how often the task
            // page appears. Example: item.times 3 and stored count 1: if on tab 2 the count
            // becomes 2 and the page opens. The tip is set visible even when another tab is
            // showing and the count is not advanced.
            if (item.eventId.equals(PrefsUtil.getString("prefs_class_task_eventid"))) {
                int times = PrefsUtil.getInt("prefs_class_task_times");
                if (times < item.times) {
                    if (!PrefsUtil.getBoolean("prefs_class_task_tips", false)) {
                        if (mainFragment != null && mainFragment.getCurrentTab() == 2) {
                            PrefsUtil.putInt("prefs_class_task_times", ++times);
                            showClassTask(response);
                        }
                        taskTipsVisible =  true;
                    } else {
                        taskTipsVisible = false;
                    }
                } else {
                    taskTipsVisible = false;
                }

            } else {
                // A new event id restarts the counter at 0, and the page opening here is not
                // counted. Only openings in the same-event branch count toward item.times.
                PrefsUtil.putString("prefs_class_task_eventid", item.eventId);
                PrefsUtil.putInt("prefs_class_task_times", 0);
                if (mainFragment != null && mainFragment.getCurrentTab() == 2) {
                    showClassTask(response);
                }
                taskTipsVisible = true;
            }
        } else {
            taskTipsVisible = false;
        }
        // Broadcast only after taskTipsVisible has been settled by the branches above.
        broadcastTabTips();

        // The embedded web view is driven by the url field, separately from the alert used for the
        // full page.
        if (!TextUtils.isEmpty(response.classRemind.url)) {
            webView.loadUrl(response.classRemind.url);
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
        }

        // 无网络情况下隐藏。
        if (!NetworkProvider.getInstance().getNetworkSensor().isNetworkAvailable()) {
            // Runs after loadUrl so that, with no network, it overrides the VISIBLE set just
            // above.
            webView.setVisibility(View.GONE);
        }
    }

}
