/*
 * Shows the teacher's personal question groups: a list header holds the favourite and photo groups
 * with their counts, and below it sits one row per custom group. Each group action calls loadData
 * with a request code. onProcess makes the HTTP call for that code and onGet dispatches the
 * result. Codes 1 and 5 replace groupData and redraw. Codes 2, 3 and 4 (create, rename, delete)
 * are each followed by a fresh code 1 load. The option, confirm, rename and create dialogs share
 * the single dialog field. A SubmitManager listener is registered when the view is created and
 * removed in unregisterListener.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.GroupInfo;
import com.cyvorio.teacher.base.bean.QuestionGroupList;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.homework.submit.ResultMarker;
import com.cyvorio.teacher.modules.homework.submit.SubmitManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignPersonalFragment extends BaseAssignPageFragment {

    private View favouriteLayout;
    private View photoLayout;
    private TextView favouriteNumView;
    private TextView photoNumView;
    private View addGroupLayout;
    private ListView listView;
    private PersonGroupAdapter adapter;

    private SubmitManager makeHomeworkManager;
    /**
     * Added to the SubmitManager notifier in onViewCreatedImpl and removed in unregisterListener,
     * so both calls must use this same instance.
     */
    private ResultMarker homeworkListener = new PersonalCallback(this);

    /**
     * Last group list from a code 1 or 5 load. It is null until the first load finishes, and it is
     * passed whole to AssignWebListFragment when a group is opened.
     */
    QuestionGroupList groupData;

    ImageView photoTipView;

    /**
     * Only one dialog is tracked at a time; each show helper dismisses the current one if it is
     * still showing before replacing it.
     */
    Dialog dialog;

    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_assign_person, null);
    }

    View.OnClickListener headerClickListener = new PersonalActionClickListener(this);

    @Override
    public void onPreAction(int requestType, int extra) {
        // When the swipe spinner is already running, the full loading view is skipped so only one
        // progress indicator shows. reloadGroups starts that spinner before loading. The loading
        // view is also skipped while refreshLayout is still null.
        if (refreshLayout != null && !refreshLayout.isRefreshing()){
            ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
        }
    }

    @Override
    public void onGet(int requestType, int extra, ResponseResult result) {
        super.onGet(requestType, extra, result);
        showContent();
        refreshLayout.setRefreshing(false);
        // Code 5 redraws from the fresh data and then calls reloadGroups(false), which starts a
        // further load with code 1.
        if (requestType == 5) {
            groupData = (QuestionGroupList) result;
            refreshHeader();
            reloadGroups(false);

        } else if (requestType == 1) {
            groupData = (QuestionGroupList) result;
            refreshHeader();

        } else if (requestType == 2) {
            reloadAfterCreate((GroupInfo) result);

        } else if (requestType == 3) {
            reloadAfterRename((GroupInfo) result);

        } else if (requestType == 4) {
            reloadAfterDelete((GroupInfo) result);

        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public ResponseResult onProcess(int requestType, int extra, Object... params) {
        showContent();
        ResponseResult result = null;
        // 5 and 1 load the group list, 2 creates, 4 deletes and 3 renames a group
        if (requestType == 5) {
            String url2 = TeacherApiUrls.getGroupsUrl(AccountHelper.getCurrentUserId());
            result = new HttpProvider().get(url2,
                    new QuestionGroupList(), -1);

        } else if (requestType == 1) {
            String url2 = TeacherApiUrls.getGroupsUrl(AccountHelper.getCurrentUserId());
            result = new HttpProvider().get(url2,
                    new QuestionGroupList(), -1);

        } else if (requestType == 2) {
            String url2 = TeacherApiUrls.getCreateGroupUrl(AccountHelper.getCurrentUserId(),
                    (String) params[0]);
            JSONObject obj = new JSONObject();
            try {
                obj.put("name", (String) params[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonStr = obj.toString();
            if (!TextUtils.isEmpty(jsonStr)) {
                result = new HttpProvider().post(url2, jsonStr,
                        new GroupInfo());
                ((GroupInfo) result).groupName = (String) params[0];

            }
        } else if (requestType == 4) {
            String url2 = TeacherApiUrls.getDeleteGroupUrl(AccountHelper.getCurrentUserId(), (String) params[0]);
            JSONObject obj = new JSONObject();
            try {
                obj.put("group_id", (String) params[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonStr = obj.toString();
            if (!TextUtils.isEmpty(jsonStr)) {
                result = new HttpProvider().post(url2, jsonStr,
                        new GroupInfo());
                ((GroupInfo) result).groupId = (String) params[0];

            }
        } else if (requestType == 3) {
            String url2 = TeacherApiUrls.getEditGroupUrl(AccountHelper.getCurrentUserId(),
                    (String) params[0], (String) params[1]);
            JSONObject obj = new JSONObject();
            try {
                obj.put("name", (String) params[0]);
                obj.put("group_id", (String) params[1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonStr = obj.toString();
            if (!TextUtils.isEmpty(jsonStr)) {
                result = new HttpProvider().post(url2, jsonStr,
                        new GroupInfo());
                ((GroupInfo) result).groupId = (String) params[1];
                ((GroupInfo) result).groupName = (String) params[0];

            }
        } else {
            // Codes not handled here fall through to the base page fragment.
            result = super.onProcess(requestType, extra, params);
        }
        return result;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Re-read each time the page becomes visible, so the tip follows the current
            // preference; the default is hidden. photoTipView is null until onViewCreatedImpl
            // runs, hence the guard.
            boolean isPhotoTipVisible = PrefsUtil.getBoolean("pref_photo_tip", false);
            if (photoTipView != null) {
                if (isPhotoTipVisible) {
                    photoTipView.setVisibility(View.VISIBLE);
                } else {
                    photoTipView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);

        // The manager is looked up on the hosting activity under a custom service name, and the
        // cast assumes the activity returns one.
        makeHomeworkManager = (SubmitManager) getActivity()
                .getSystemService("com.knownbox.teacher_makehomework");
        makeHomeworkManager.getNotifier().addAdListener(homeworkListener);

        headerView = View.inflate(getActivity(), R.layout.layout_assign_person_header, null);
        favouriteLayout = headerView.findViewById(R.id.person_favourite_layout);
        photoLayout = headerView.findViewById(R.id.person_photo_layout);
        addGroupLayout = headerView.findViewById(R.id.person_add_group_layout);
        favouriteNumView = (TextView) headerView.findViewById(R.id.assign_favourite_num);
        photoNumView = (TextView) headerView.findViewById(R.id.assign_photo_num);
        photoTipView = (ImageView) headerView.findViewById(R.id.person_photo_tip);

        listView = (ListView) view.findViewById(R.id.assign_person_list);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.assign_person_refreshlayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_base));

        // The header is added before setAdapter, which older ListView versions require. With the
        // header in place, the row positions given to the item listeners count it as position 0.
        listView.addHeaderView(headerView);
        adapter = new PersonGroupAdapter(this, getActivity());
        listView.setAdapter(adapter);

        favouriteLayout.setOnClickListener(headerClickListener);
        photoLayout.setOnClickListener(headerClickListener);
        addGroupLayout.setOnClickListener(headerClickListener);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        refreshLayout.setOnRefreshListener(new PersonalPullRefreshListener(this));
        // No load request is issued directly in this method; a task is posted to run 500 ms after
        // setup.
        TaskScheduler.postDelayed(new PersonalDelayedRefreshTask(this), 500l);
    }

    @Override
    public void onFail(int requestType, int extra, ResponseResult result) {
        super.onFail(requestType, extra, result);
        showContent();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void unregisterListener() {
        super.unregisterListener();
        if (makeHomeworkManager != null) {
            makeHomeworkManager.getNotifier().removeAdListener(homeworkListener);
        }
    }

    /**
     * Needs groupData with non-null favoriteGroup and photoGroup. Their status strings become the
     * header count texts, and the custom groups replace the adapter rows.
     */
    private void refreshHeader() {
        adapter.setItems(groupData.customGroups);
        favouriteNumView.setText(groupData.favoriteGroup.status);
        photoNumView.setText(groupData.photoGroup.status);
    }

    private void reloadAfterCreate(GroupInfo groupInfo) {
        reloadGroups(false);
    }

    void renameGroup(final GroupInfo group, String name) {
        // Accepted length is 2 to 16 characters inclusive, the same rule as createGroup. For
        // example, "ab" passes, while a 1- or 17-character name gets the error toast and no
        // request is sent.
        if (TextUtils.isEmpty(name) || name.length() > 16 || name.length() < 2) {
            ToastUtils.showShortToast(getActivity(), "名称错误");
            return;
        }
        loadData(3, 2, name, group.groupId);
    }

    private void reloadAfterRename(GroupInfo result) {
        reloadGroups(false);
    }

    final void showGroupOptions(final GroupInfo group) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Rename is listed first and delete second, and PersonalGroupItemClickListener receives
        // the group the dialog was opened for.
        List info = new ArrayList();
        info.add(new FragmentArgs(0, "重命名组", ""));
        info.add(new FragmentArgs(0, "删除组", ""));
        dialog = DialogFactory.createSingleListDialog(getActivity(), "修改组", info,
                new PersonalGroupItemClickListener(this, group));
        dialog.show();
    }


    final void showDeleteConfirm(final GroupInfo group) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The dialog is built here but not shown directly; a task is posted to run 200 ms later.
        // showRenameDialog does the same.
        dialog = DialogFactory.createMessageDialog(getActivity(), "删除" + group.groupName,
                "确定", "取消", "删除该组也将取消收藏习题", new PersonalGroupActionListener(this, group));
        TaskScheduler.postDelayed(new PersonalDialogShowTask(this), 200);
    }

    final void showRenameDialog(final GroupInfo group) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogFactory.createFillBlankDialog(getActivity(), "重命名组",
                "确认", "取消", "分组名称(2-16字符)", new PersonalGroupRenameListener(this, group));
        TaskScheduler.postDelayed(new PersonalSecondDialogShowTask(this), 200);
    }

    void showCreateGroupDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogFactory.createFillBlankDialog(getActivity(), "新建分组",
                "确认", "取消", "分组名称(2-16字符)", new PersonalNameInputListener(this));
        dialog.show();
    }

    void createGroup(String name) {
        if (!TextUtils.isEmpty(name) && name.length() <= 16 && name.length() >= 2) {
            loadData(2, 2, name);
        } else {
            ToastUtils.showShortToast(getActivity(), "名称错误");
        }
    }

    final void openGroupQuestions(GroupInfo group) {
        // A status of "0" means the group has no questions, so only a toast appears. Otherwise the
        // bundle carries the group id, the group name and the whole group list.
        if (group.status.equals("0")) {
            ToastUtils.showShortToast(getActivity(), "还没有添加题目");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("group_id", group.groupId);
            bundle.putString("group_name", group.groupName);
            bundle.putSerializable("groups", groupData);
            AssignWebListFragment f2 = (AssignWebListFragment) Fragment.instantiate(getActivity(),
                    AssignWebListFragment.class.getName(), bundle);
            // webListCallback is set as the opened list's change listener before the fragment is
            // shown.
            f2.setChangeListener(webListCallback);
            showFragment((BaseSubFragment) f2);
        }
    }

    AssignConfirmCallback webListCallback = new PersonalRetryListener(this);

    AdapterView.OnItemClickListener itemClickListener = new PersonalItemClickListener(this);

    AdapterView.OnItemLongClickListener itemLongClickListener = new PersonalItemLongClickListener(this);

    private View headerView;

    void deleteGroup(final GroupInfo group) {
        // Only the id is sent; when the result arrives, reloadAfterDelete reloads the list.
        loadData(4, 2, group.groupId);
    }

    private void reloadAfterDelete(GroupInfo result) {
        reloadGroups(false);
    }

    public void reloadGroups(boolean bRefresh) {
        // Starting the swipe spinner first makes onPreAction skip the full loading view. true
        // requests code 5 and false requests code 1; both fetch the same groups URL.
        if (refreshLayout != null){
            refreshLayout.setRefreshing(true);
        }
        if (bRefresh) {
            loadData(5, 2);
        } else {
            loadData(1, 2);
        }
    }
}
