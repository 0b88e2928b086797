/*
 * Shows the members of one class group under a header with the group's avatar, name, member count,
 * grade and code, and offers sorting, sharing, chat, class management and adding students.
 * onCreateImpl reads the ClassInfo from the "class" argument and finishes when it is missing;
 * otherwise it registers a push listener and restores the saved sort mode. Action 2 fetches the
 * member list without cache, and its success or failure both lead to action 1, a cached fetch.
 * onGet stores the action 1 result in listResult, sorts a copy into the adapter with applySort,
 * and switches between the list and the empty view. removeStudent and the child screens' listeners
 * change the list, and when classChanged is set, a local broadcast goes out on destroy.
 */
package com.cyvorio.teacher.modules.students;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.service.share.RequestCallback;
import com.cyvorio.base.service.share.ShareContent;
import com.cyvorio.base.service.share.ShareService;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.StudentStatusList;
import com.cyvorio.teacher.base.bean.StudentInfo;
import com.cyvorio.teacher.base.services.push.PushListener;
import com.cyvorio.teacher.base.services.push.PushManager;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.base.BaseClickListener;
import com.cyvorio.teacher.modules.base.TrackedItemListener;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.InfoFormatter;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.profile.classes.ClassInfoFragment;
import com.cyvorio.teacher.modules.students.adapter.StudentListAdapter;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 群内成员
 */
public class GroupStudentListFragment extends BaseUIFragment {

    /** 按最新作业正确率排列 */
    public static final int ORDER_BY_LAST = 0x01;
    /** 按最新作业时间排列 */
    public static final int ORDER_BY_TIMESTAMP = 0x02;
    /** 按30天正确率排序 */
    public static final int ORDER_BY_MONTH = 0x03;

    /**
     * Read by the header, the empty text, sharing and both child screens. It is null only when
     * onCreateImpl has called finish.
     */
    ClassInfo groupInfo;
    private ListView listView;
    private View statusView;
    private View emptyView;
    private View listLayout;
    private TextView emptyDescView;
    private Button emptyAddButton;
    private View chatView;
    private View rankView;
    private PushManager pushManager;
    private ShareService shareService;
    StudentListAdapter adapter;
    /**
     * The server's member list as last received. applySort sorts a copy, so this keeps the server
     * order; removeStudent also deletes from it so a later re-sort does not bring a removed
     * student back.
     */
    private StudentStatusList listResult;

    /**
     * Holds an ORDER_BY_* value, or any other int, which applySort shows unsorted. It starts from
     * the "stu_type_sort" preference and is overwritten by every applySort call.
     */
    int sortType;

    /**
     * Holds one menu or share dialog at a time; each show method dismisses the one still showing
     * before replacing it.
     */
    Dialog dialog;

    /**
     * Set by removeStudent; onDestroyImpl broadcasts the group change only when it is true.
     */
    boolean classChanged;

    /**
     * These are final fields initialised with constants, so the switch statements in onGet and
     * onFail can use them as case labels. Their values 1 and 2 match the action cases in
     * onProcess.
     */
    private final int loadType = 1;
    private final int reloadType = 2;

    // 头像
    private ImageView headView;
    private TextView nameView;
    private TextView countView;
    private TextView gradeView;
    private TextView codeView;

    /**
     * Added to the push observer in onCreateImpl and removed in onDestroyImpl, so it must stay the
     * same instance for both calls.
     */
    private PushListener pushListener = new JoinNotifyListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new StudentItemClickListener(this);


    /**
     * One listener serves the chat, rank and add views; initClickEvents attaches an analytics tag
     * to two of them by view id.
     */
    private BaseClickListener clickListener = new GroupStudentListClickListener(this);


    /**
     * Reports success and failure of a share with a toast; progress and cancel are ignored.
     */
    RequestCallback requestListener = new ShareCallbackAdapter();

    class ShareCallbackAdapter implements RequestCallback{
        @Override
        public void onSuccess(Object data) {
            ToastUtils.showShortToast(BaseApp.getAppContext(), "分享成功");
        }

        @Override
        public void onFail(int code, String desc, Object data) {
            ToastUtils.showShortToast(BaseApp.getAppContext(), "分享失败");
        }

        @Override
        public void onProgressUpdate(Object data) {
        }

        @Override
        public void onCancel() {
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_group_student_list, null);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // When no group is passed, the fragment finishes without creating pushManager, which is
        // why onDestroyImpl checks pushManager for null.
        groupInfo = (ClassInfo) getArguments().getSerializable("class");
        if (groupInfo == null) {
            finish();
        } else {
            pushManager = (PushManager) getActivity().getSystemService(
                    "com.knownbox.wb_push");
            shareService = (ShareService) getActivity().getSystemService(
                    "service_share");
            pushManager.getPushObserver().addPushListener(pushListener);
            // Falls back to ORDER_BY_LAST when the preference was never written.
            sortType = PrefsUtil.getInt("stu_type_sort", ORDER_BY_LAST);
        }
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        getTitleBar().setTitle("");
        listView = (ListView) view.findViewById(R.id.group_student_list);
        adapter = new StudentListAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(itemClickListener);
        chatView = view.findViewById(R.id.group_student_list_chat);
        rankView = view.findViewById(R.id.group_student_list_rank);
        chatView.setOnClickListener(clickListener);
        rankView.setOnClickListener(clickListener);

        listLayout = view.findViewById(R.id.group_student_list_layout);
        headView = (ImageView) view.findViewById(R.id.group_student_info_head);
        nameView = (TextView) view.findViewById(R.id.group_student_info_name);
        countView = (TextView) view
                .findViewById(R.id.group_student_info_count);
        codeView = (TextView) view.findViewById(R.id.group_student_info_code);
        gradeView = (TextView) view.findViewById(R.id.group_student_info_grade);

        emptyView = view.findViewById(R.id.group_student_list_empty);
        emptyDescView = (TextView) view
                .findViewById(R.id.group_student_empty_desc);
        emptyAddButton = (Button) view
                .findViewById(R.id.group_student_list_empty_add);

        statusView = view.findViewById(R.id.group_student_list_status);

        TextView addView = (TextView) view
                .findViewById(R.id.group_student_list_add);
        addView.setOnClickListener(clickListener);
        refreshGroupInfo();
        initClickEvents();
        // Loading is deferred by 300 ms through TaskScheduler rather than started directly here.
        TaskScheduler.postDelayed(new DelayedReloadTask(this), 300L);
    }


    // Registers the analytics events sent when the rank and chat buttons are clicked
    public void initClickEvents() {
        // Uses the ids of rankView and chatView, so it must run after onViewCreatedImpl has found
        // those views, as it does here.
        if (clickListener != null) {
            clickListener.setStatTag(rankView.getId(), "b_class_order");
            clickListener.setStatTag(chatView.getId(), "b_group_chat");
        }
    }

    /**
     * Called after each load and each removal so that the header matches the current list.
     */
    void refreshGroupInfo() {
        if (groupInfo != null) {
            ImageLoader.getInstance().displayImage(groupInfo.image, headView, R.drawable.bt_message_default_head_teacher,
                    new CircleBitmapDisplayer());
            nameView.setText(groupInfo.className);
            // The count follows the loaded list; until it loads, the ClassInfo passed in gives it.
            countView.setText((listResult == null ? groupInfo.studentCount : String.valueOf(adapter.getCount())) + "人");
            gradeView.setText(InfoFormatter.getGradeName(groupInfo.grade));
            codeView.setText("群号:" + groupInfo.classCode);
        }
    }

    @Override
    public void onMenuItemClick(FragmentArgs fragmentArgs) {
        super.onMenuItemClick(fragmentArgs);
        // The type values 0, 1 and 2 are the ids given to the entries in getMenuItems.
        switch (fragmentArgs.type) {
            case 0:
                MobclickAgent.onEvent(BaseApp.getAppContext(), "b_class_manage");
                openClassInfo(groupInfo);
                break;
            case 1:
                MobclickAgent.onEvent(BaseApp.getAppContext(), "b_class_addstu_share");
                showShareDialog();
                break;
            case 2:
                MobclickAgent.onEvent(BaseApp.getAppContext(), "b_class_addstu_list");
                openAddStudent(groupInfo);
                break;
        }
    }

    void showShareDialog() {
        // The last string of each entry matches one of the platform keys that shareToPlatform
        // compares against.
        List<FragmentArgs> shareList = new ArrayList<FragmentArgs>();
        shareList.add(new FragmentArgs(0, R.drawable.icon_share_qq, "QQ好友", "QQ"));
        shareList.add(new FragmentArgs(1, R.drawable.icon_share_qqzone, "QQ空间", "QQZone"));
        shareList.add(new FragmentArgs(2, R.drawable.icon_share_weichat, "微信好友", "WX"));
        shareList.add(new FragmentArgs(3, R.drawable.icon_share_pyq, "微信朋友圈", "WXCircle"));
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Analytics tags are keyed by item position, 0 to 3, in the same order as shareList.
        TrackedItemListener tl = new PopupMenuItemClickListener(this, shareList);
        tl.setStatTag(0, "b_share_qq");
        tl.setStatTag(1, "b_share_qq_zone");
        tl.setStatTag(2, "b_share_wx");
        tl.setStatTag(3, "b_share_wx_circle");
        dialog = DialogFactory.createShareDialog(getActivity(), shareList, new ShareDialogListener(this), tl);
        dialog.show();
    }

    @Override
    public List<FragmentArgs> getMenuItems() {
        List<FragmentArgs> list = new ArrayList<FragmentArgs>();
        list.add(new FragmentArgs(0, R.drawable.icon_group_class_menu_manager, "班群管理", ""));
        list.add(new FragmentArgs(1, R.drawable.icon_group_class_menu_share, "分享班群", ""));
        list.add(new FragmentArgs(2, R.drawable.icon_group_class_menu_add, "添加学生", ""));
        return list;
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        ResponseResult result = null;
        switch (action) {
            case 1:
                String url = TeacherApiUrls.getClassStudentUrl(
                        AccountHelper.getCurrentUserId(), (String) params[0]);
                HttpProvider net = new HttpProvider();
                result = net.get(url, new StudentStatusList(), -1L);
                break;
            case 2:
                String url2 = TeacherApiUrls.getClassStudentUrl(
                        AccountHelper.getCurrentUserId(), (String) params[0]);
                HttpProvider net2 = new HttpProvider();
                result = net2
                        .getNoCache(url2, new StudentStatusList());
                break;
            default:
                return super.onProcess(action, pageNo, params);
        }
        return result;
    }

    @Override
    public void onPreAction(int action, int pageNo) {
        // A reload shows no loading indicator. A load shows one only while the adapter is empty,
        // so rows already shown stay visible while they refresh.
        if (action == reloadType) {

        } else if (action == loadType) {
            if (adapter.getCount() == 0) {
                ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
            }
        }
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        switch (action) {
            case loadType:
                // Because listResult is non-null from here on, refreshGroupInfo takes the count
                // from the adapter instead of from groupInfo.studentCount.
                listResult = (StudentStatusList) result;
                applySort(sortType);
                refreshGroupInfo();
                if (adapter.getCount() > 0) {
                    showContent();
                } else {
                    showEmptyView();
                }
                break;
            case reloadType:
                // The fresh result is sorted and shown at once, and then a load is issued. The
                // load's onGet stores its own result over this one and chooses between the content
                // and empty views.
                listResult = (StudentStatusList) result;
                applySort(sortType);
                loadData(loadType, 1, groupInfo.classId);
                break;
        }
    }

    /**
     * Copies listResult.students before sorting so the stored list keeps the server order. For
     * example, applySort(ORDER_BY_TIMESTAMP) sets sortType to 2, passes mode 2 to the adapter and
     * loads the copy sorted by TimestampDescComparator. An unknown mode still overwrites sortType,
     * but it leaves the adapter's sort mode unchanged and shows the copy unsorted.
     */
    public void applySort(int mode) {
        if (listResult == null || listResult.students == null) {
            return;
        }
        List<StudentInfo> list = new ArrayList<StudentInfo>();
        list.addAll(listResult.students);
        sortType = mode;
        if (mode == ORDER_BY_MONTH) {
            adapter.setSortMode(mode);
            adapter.setItems(sortByAccuracy(list));
        } else if (mode == ORDER_BY_TIMESTAMP) {
            adapter.setSortMode(mode);
            adapter.setItems(sortByTimestamp(list));
        } else if (mode == ORDER_BY_LAST) {
            adapter.setSortMode(mode);
            adapter.setItems(sortByScore(list));
        } else {
            adapter.setItems(list);
        }
    }


    /**
     * Sorts the given list in place and returns the same list object. The comparator is
     * constructed with this fragment.
     */
    private List sortByScore(List list) {
        java.util.Collections.sort(list, new ScoreDescComparator(this));
        return list;
    }


    private List sortByTimestamp(List list) {
        java.util.Collections.sort(list, new TimestampDescComparator(this));
        return list;
    }


    private List sortByAccuracy(List list) {
        java.util.Collections.sort(list, new AccuracyDescComparator(this));
        return list;
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        // This does not call super.onFail. A failed load shows the empty view; a failed reload
        // falls back to a normal load.
        switch (action) {
            case loadType:
                showEmptyView();
                break;
            case reloadType:
                loadData(loadType, 1, groupInfo.classId);
                break;
        }

    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        if (pushManager != null) {
            pushManager.getPushObserver().removePushListener(pushListener);
        }
        if (getActivity() != null) {
            // The group-change broadcast is only sent while an activity is still attached, and
            // only after a student was removed here.
            if(classChanged) {
                BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_classgroupchange"));
            }
        }
    }

    final void showGroupMenu() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Three entries with ids 0 to 2, the last one being cancel; ListMenuItemClickListener
        // receives the choice.
        List<FragmentArgs> items = new ArrayList<FragmentArgs>();
        items.add(new FragmentArgs(0, "分享班群", ""));
        items.add(new FragmentArgs(1, "学生列表中添加", ""));
        items.add(new FragmentArgs(2, "取消", ""));
        dialog = DialogFactory.createSingleListDialog(getActivity(), "", items, new ListMenuItemClickListener(this));
        dialog.show();
    }


    final void showSortMenu() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        List<FragmentArgs> items = new ArrayList<FragmentArgs>();
        // Item positions 0 to 2 are not equal to the ORDER_BY_* values, which run from 1 to 3.
        items.add(new FragmentArgs(0, R.drawable.icon_rank_new_correct, "最新作业正确率"));
        items.add(new FragmentArgs(1, R.drawable.icon_rank_time, "最新作业提交时间"));
        items.add(new FragmentArgs(2, R.drawable.icon_rank_correct, "30天正确率"));
        TrackedItemListener tl = new SortModeItemClickListener(this);
        tl.setStatTag(0, "b_class_order_lastright");
        tl.setStatTag(1, "b_class_order_lastSubmit");
        tl.setStatTag(2, "b_class_order_monthright");
        dialog = DialogFactory.createSingleListDialog(getActivity(), null, items, tl);
        dialog.show();
    }


    @Override
    public void showContent() {
        super.showContent();
        emptyView.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        // The empty text includes the class code, and the add button's listener is set again on
        // every call.
        emptyDescView.setText("该班暂无学生加入\r\n学生可通过群号\"" + groupInfo.classCode
                + "\"加入群");
        emptyAddButton.setOnClickListener(new AddStudentButtonListener(this));
    }


    void openAddStudent(ClassInfo group) {
        Bundle args = new Bundle();
        // The child reads the group from the same "class" key. Its listener is called when it
        // closes or exits after at least one add attempt.
        args.putSerializable("class", group);
        GroupAddStudentFragment fragment = (GroupAddStudentFragment) Fragment
                .instantiate(getActivity(), GroupAddStudentFragment.class.getName(), args);
        fragment.setListener(new GroupStudentRefreshListener(this));
        showFragment((BaseSubFragment) fragment);
    }


    void openClassInfo(ClassInfo groupInfo) {
        Bundle args = new Bundle();
        args.putSerializable("class", groupInfo);
        ClassInfoFragment fragment = (ClassInfoFragment) Fragment
                .instantiate(getActivity(), ClassInfoFragment.class.getName(), args);
        // ClassInfoEditListener is given this fragment, so edits made on the class-info screen can
        // report back here.
        fragment.setRefreshListener(new ClassInfoEditListener(this));
        showFragment((BaseSubFragment) fragment);
    }


    /**
     * Expects listResult to be loaded, since it is dereferenced without a check. The student is
     * removed from both the adapter and listResult, and the chat conversation keyed by their
     * userId is deleted. After that the empty view is shown if no one is left, the header count is
     * recomputed from the adapter, and classChanged is set for the broadcast on destroy.
     */
    void removeStudent(StudentInfo student) {
        adapter.removeItem(student);
        listResult.students.remove(student);
        EMChatManager.getInstance().deleteConversation(student.userId);
        if (adapter.getCount() == 0) {
            showEmptyView();
        }
        refreshGroupInfo();
        classChanged = true;
    }

    void shareToPlatform(String platform) {
        // The same content is built for every platform, with both the title URL and the share URL
        // derived from the class code.
        ShareContent shareContent = new ShareContent();
        shareContent.description = "中国学生怎么学语法？用语法盒子，轻轻松松学语法。";
        shareContent.titleUrl = TeacherApiUrls.getClassShareUrl(groupInfo.classCode);
        shareContent.text = "中国学生怎么学语法？用语法盒子，轻轻松松学语法。";
        shareContent.title = "同学们，一起来学语法吧！";
        shareContent.siteName = "语法盒子";
        shareContent.siteUrl = "http://app.example/hz/";
        shareContent.imageUrl = "http://images.example/images/logo_icon.png";
        shareContent.shareUrl = TeacherApiUrls.getClassShareUrl(groupInfo.classCode);
        // A platform key matching none of the four branches shares nothing and never calls
        // requestListener.
        if ("QQ".equals(platform)) {
            shareService.shareToQQ(getActivity(), shareContent,
                    requestListener);
        } else if ("QQZone".equals(platform)) {
            shareService.shareToQZone(getActivity(), shareContent,
                    requestListener);
        } else if ("WX".equals(platform)) {
            shareService.shareToWechat(getActivity(), shareContent,
                    requestListener);
        } else if ("WXCircle".equals(platform)) {
            shareService.shareToWechatMoments(getActivity(), shareContent,
                    requestListener);
        }
    }

}

