/*
 * Shows one question group of the current teacher as a paged, pull-to-refresh list. It lets the
 * teacher delete selected questions from the group, move them to another group, or create a new
 * group and move them there. Each network operation goes through loadData with an action code (1
 * loads a page, 2 moves, 3 deletes, 4 creates a group): onProcess builds and sends the request,
 * onPreAction shows progress, and onGet or onFail updates the views. Paging state lives in
 * mLastPage, which every successful page load replaces. Two selections are kept apart: the
 * adapter's edit selection, which move and delete act on, and the homework selection held by the
 * SubmitManager, whose listeners are added when the view is created and removed in onDestroyImpl.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.GroupInfo;
import com.cyvorio.teacher.base.bean.QuestionGroupList;
import com.cyvorio.teacher.base.bean.QuestionListInfo;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.HomeworkPreviewFragment;
import com.cyvorio.teacher.modules.homework.adapter.QuestionListAdapter;
import com.cyvorio.teacher.modules.homework.adapter.QuestionSelectListener;
import com.cyvorio.teacher.modules.homework.submit.SubmitManager;
import com.cyvorio.teacher.modules.homework.submit.QuestionListListener;
import com.cyvorio.teacher.modules.homework.submit.ResultMarker;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.widgets.LoadMoreListView;
import com.cyvorio.teacher.widgets.pulltorefresh.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssignPersonListFragment extends BaseUIFragment {

    /**
     * Sent unchanged as the two filter parameters of the personal-questions URL for every page
     * request.
     */
    private String mFilterFirst = "0";
    private String mFilterSecond = "0";

    private LoadMoreListView mQuestionList;
    private SwipeRefreshLayout mRefreshLayout;

    private TextView mQuestionCountView;
    private View mSectionsMakeView;

    /**
     * Request codes passed as loadData's second argument. PAGE_LOAD_CONTEXT forces page 0 in
     * onProcess, LOAD_END_STATUS makes onPreAction mark the list footer as loading instead of
     * showing a loading view, and LOAD_QUESTIONS_REQUEST is used for the first load.
     */
    static int LOAD_END_STATUS = 3;
    static int PAGE_LOAD_CONTEXT = 4;
    private static int LOAD_QUESTIONS_REQUEST = 2;

    /**
     * Passed as ext[1] of each page request and placed into the list URL next to the group id.
     */
    private String mGroupFilter = "-1";

    private TextView mEditCountView;
    private TextView mDeleteView;
    private View mAddLayout;
    View mEditLayout;
    /**
     * Read from the "groups" argument; it supplies the move targets and gains each newly created
     * group in addGroup.
     */
    private QuestionGroupList mGroupList;
    private View mDragHandler;

    /**
     * Holds whichever dialog was shown last (delete confirm, move list or new-group input). Each
     * opener dismisses it before replacing it, so only one stays tracked.
     */
    Dialog mDialog;
    private PersonListInputCallback mLoadingHelper;

    /**
     * Last page received, replaced only after a successful load, so a failed load-more asks for
     * the same page again.
     */
    QuestionListInfo mLastPage;
    QuestionListAdapter mQuestionAdapter;
    private String mGroupId;

    private OnLoadMoreListener mLoadMoreListener = new PersonListLoadMoreListener(this);

    private QuestionSelectListener mAdapterItemListener = new PersonListSubmitListener(this);

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new PersonListRefreshListener(this);

    private View.OnClickListener mSectionsClickListener = new PersonListActionClickListener(this);
    private View.OnClickListener mEditClickListener = new PersonListEditToggleListener(this);
    /**
     * Activity-provided manager that holds the homework selection; it stays null until
     * onCreateViewImpl runs.
     */
    private SubmitManager mHomeworkManager;

    /**
     * Checks the manager's homework selection, not the adapter's edit selection. It opens the
     * preview only when at least one question is chosen there.
     */
    final void openHomeworkPreview() {
        if (mHomeworkManager.getSelectedList() == null || mHomeworkManager.getSelectedList().size() == 0) {
            ToastUtils.showShortToast(getActivity(), "您还没有选择题目");
        } else {
            HomeworkPreviewFragment previewFragment = (HomeworkPreviewFragment) Fragment.instantiate(getActivity(),
                    HomeworkPreviewFragment.class.getName(), null);
            showFragment(previewFragment);
        }
    }

    private QuestionListListener mSelectionListener = new PersonListDataListener(this);
    private ResultMarker mQuestionChangeListener = new PersonListCallback(this);

    /**
     * Called after a move or delete succeeds. The list is reloaded from page 0 so the affected
     * items disappear, and the count label and the empty view are updated here.
     */
    private void refreshQuestionList() {
        // Clears the edit selection first so updateSelectedCount below shows "(0)" for the moved
        // or deleted items.
        if (mQuestionAdapter != null) mQuestionAdapter.clearSelected();
        if (mLoadingHelper != null) {
            mLoadingHelper.onConfirm();
        }
        updateSelectedCount();
        if (mQuestionAdapter.getCount() == 0) {
            getEmptyView().showEmpty("暂无题目");
        }
        // PAGE_LOAD_CONTEXT makes onProcess ignore mLastPage and request page 0, so the adapter's
        // items are replaced rather than appended.
        loadPage(PAGE_LOAD_CONTEXT);
    }

    /**
     * Reached only after a create-group request succeeds. The new group is recorded locally so
     * later move dialogs offer it, and the current edit selection is then moved into it.
     */
    private void addGroup(GroupInfo info) {
        mGroupList.customGroups.add(info);
        moveQuestionsTo(info.groupId);
    }

    /**
     * Always loads with the current group id and filter. requestId only decides whether onProcess
     * restarts at page 0 and how onPreAction shows progress.
     */
    void loadPage(int requestId) {
        loadData(1, requestId, mGroupId, mGroupFilter);
    }


    @Override
    public ResponseResult onProcess(int actionType, int resultType, Object... ext) {
        ResponseResult result;
        // Action 1: a page of this group's questions, 20 per page.
        if (actionType == 1) {
            int page;
            // Page numbers start at 0. When the last received page is the final one, no request is
            // sent. For example, pageIndex 2 with pageCount 3 stops here, while pageIndex 1 with
            // pageCount 3 requests page 2.
            if (mLastPage == null || resultType == PAGE_LOAD_CONTEXT) {
                page = 0;
            } else if (mLastPage.pageIndex == mLastPage.pageCount - 1) {
                ToastUtils.showShortToast(getActivity(), "没有更多了");
                return null;
            } else {
                page = mLastPage.pageIndex + 1;
            }
            // ext[0] is mGroupId and ext[1] is mGroupFilter, as passed by loadPage.
            String url = TeacherApiUrls.getPersonalQuestionsUrl(AccountHelper.getCurrentUserId(), (String) ext[0], (String) ext[1], mFilterFirst, mFilterSecond, page, 20);

            result = new HttpProvider().get(url, new QuestionListInfo("", ""), 0L);
            if (!result.isAvailable()) return null;
            // Stored before onGet runs, so onGet reads pageIndex from this same object to choose
            // between replacing and appending.
            mLastPage = (QuestionListInfo) result;
        } else if (actionType == 3) {

            // Action 3 posts {"group_id": ..., "questions": [ids]} to remove the given question
            // ids from the current group.
            String url = TeacherApiUrls.getDeleteFromGroupUrl(AccountHelper.getCurrentUserId());
            JSONObject json = new JSONObject();
            try {
                json.put("group_id", (String) ext[0]);
                JSONArray array = new JSONArray();
                for (String item : (List<String>) ext[1]) {
                    array.put(item);
                }
                json.put("questions", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String post = json.toString();
            if (TextUtils.isEmpty(post)) return null;

            ResponseResult response = new HttpProvider().post(url, post, new ResponseResult());
            if (!response.isAvailable()) return null;
            result = response;
        } else if (actionType == 2) {

            // Action 2 posts the source group, the target group and the question ids. ext comes
            // from moveQuestionsTo in that order.
            String url = TeacherApiUrls.getMoveToGroupUrl(AccountHelper.getCurrentUserId());
            JSONObject json = new JSONObject();
            try {
                json.put("group_id_from", (String) ext[0]);
                json.put("group_id_to", (String) ext[1]);
                JSONArray array = new JSONArray();
                for (String item : (List<String>) ext[2]) {
                    array.put(item);
                }
                json.put("questions", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String post = json.toString();
            if (TextUtils.isEmpty(post)) return null;

            ResponseResult response = new HttpProvider().post(url, post, new ResponseResult());
            if (!response.isAvailable()) return null;
            result = response;
        } else if (actionType == 4) {

            // Action 4 sends the new name both in the URL and in the JSON body.
            String url = TeacherApiUrls.getCreateGroupUrl(AccountHelper.getCurrentUserId(), (String) ext[0]);
            JSONObject json = new JSONObject();
            try {
                json.put("name", (String) ext[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String post = json.toString();
            if (TextUtils.isEmpty(post)) return null;

            GroupInfo response = new HttpProvider().post(url, post, new GroupInfo());
            result = response;
            // The typed name is copied onto the returned group so addGroup and later move dialogs
            // can list it by name.
            response.groupName = (String) ext[0];
        } else return null;
        return result;
    }

    @Override
    public void onPreAction(int actionType, int resultType) {
        super.onPreAction(actionType, resultType);
        // First load with no page yet shows the full loading view. Later page loads show a dialog
        // unless a pull-to-refresh spinner is already running. Moves, deletes and group creation
        // always show the dialog.
        if (actionType == 1) {
            if (resultType == LOAD_END_STATUS) {
                mQuestionList.setLoadStatus(true);
            } else if (!mRefreshLayout.isRefreshing()) {
                if (mLastPage == null) {
                    ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
                } else {
                    ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoadingDialog();
                }
            }
        } else {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoadingDialog();
        }
    }

    @Override
    public void onGet(int actionType, int resultType, ResponseResult object) {
        super.onGet(actionType, resultType, object);
        showContent();
        if (actionType == 1) {
            // A null result or an empty question list shows the empty view instead of touching the
            // adapter.
            if (object != null && (((QuestionListInfo) object).questions != null && ((QuestionListInfo) object).questions.size() > 0)) {
                if (mLastPage.pageIndex == 0) { // 第一页或要求重新加载
                    mQuestionAdapter.setItems(((QuestionListInfo) object).questions);
                } else {
                    mQuestionAdapter.addItems(((QuestionListInfo) object).questions);
                }
                // Fewer than the 20 requested means this was the last page. For example, 13 items
                // hide the loading footer, while exactly 20 keep it shown.
                if (((QuestionListInfo) object).questions.size() < 20) {
                    mQuestionList.setLoadingFootVisible(false);
                } else {
                    mQuestionList.setLoadingFootVisible(true);
                }
                mQuestionList.setLoadStatus(false);
            } else {
                ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("暂无题目");
            }
        } else if (actionType == 3) {
            // Move (2) and delete (3) both end in refreshQuestionList, which reloads from page 0.
            refreshQuestionList();
        } else if (actionType == 2) {
            refreshQuestionList();
        } else if (actionType == 4) {
            // Create-group success chains straight into a move of the selected questions.
            addGroup((GroupInfo) object);
        }
        // Runs for every action, ending a pull-to-refresh whichever request finished.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
        // The arguments must carry "group_id", "groups" and "group_name". The group id names the
        // listed group and is excluded from the move targets.
        mGroupId = getArguments().getString("group_id");
        mGroupList = (QuestionGroupList) getArguments().getSerializable("groups");
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        mQuestionList = (LoadMoreListView) contentView.findViewById(R.id.assign_person_question_list);
        mRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.assign_person_question_refreshlayout);
        // Refreshing is driven by PersonListRefreshListener. onGet and onFail both stop the
        // spinner.
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_base));

        mSectionsMakeView = contentView.findViewById(R.id.assign_person_sections_make);
        // The homework bar, the delete button and the add area share one click listener, which
        // tells them apart by view.
        mSectionsMakeView.setOnClickListener(mSectionsClickListener);
        mQuestionCountView = (TextView) contentView.findViewById(R.id.assign_person_question_count);
        mEditCountView = (TextView) contentView.findViewById(R.id.assign_person_question_edit_count);
        mEditLayout = contentView.findViewById(R.id.assign_person_question_edit_layout);
        mDeleteView = (TextView) contentView.findViewById(R.id.assign_person_question_delete);
        mDeleteView.setOnClickListener(mSectionsClickListener);
        mAddLayout = contentView.findViewById(R.id.assign_person_question_add_layout);
        mAddLayout.setOnClickListener(mSectionsClickListener);

        mQuestionAdapter = new QuestionListAdapter(getActivity());
        mQuestionAdapter.setSourceName(getArguments().getString("group_name"));
        mQuestionAdapter.setHomeworkId(mGroupId);
        // The adapter only keeps this fragment as its host; nothing is registered with the service.
        mQuestionAdapter.setup(null, this);
        mQuestionAdapter.setSelectListener(mAdapterItemListener);
        mQuestionList.setAdapter(mQuestionAdapter);
        // Load-more is triggered when the last item becomes visible.
        mQuestionList.setOnLastItemVisibleListener(mLoadMoreListener);

        mDragHandler = contentView.findViewById(R.id.drag_handler);
        mDragHandler.setOnClickListener(new PhotoQuestionClickListener(this));

        // Sets the homework bar from the manager's current selection before the first page
        // arrives.
        updateEditLayout();
        // mLastPage is still null here, so onProcess requests page 0 and onPreAction shows the
        // full loading view.
        loadPage(LOAD_QUESTIONS_REQUEST);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle(getArguments().getString("group_name"));
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setRightButton("编辑", mEditClickListener);

        // The activity must answer this service name with a SubmitManager, or the cast and
        // listener setup fail.
        mHomeworkManager = (SubmitManager) getActivity().getSystemService("com.knownbox.teacher_makehomework");
        // Registered here and removed in onDestroyImpl. The data listener and the ad listener feed
        // this fragment's selection updates.
        mHomeworkManager.getNotifier().addDataListener(mSelectionListener);
        mHomeworkManager.getNotifier().addAdListener(mQuestionChangeListener);
        return View.inflate(getActivity(), R.layout.layout_assign_person_list, null);
    }

    void createGroup(String name) {
        // Accepts names of 2 to 16 characters.
        if (TextUtils.isEmpty(name) || name.length() < 2 || name.length() > 16) {
            ToastUtils.showShortToast(getActivity(), "名称错误");
        } else {
            // Action 4 with result code 2. A name such as "A" (length 1) or one of 17 characters
            // is rejected above, and no request is sent.
            loadData(4, 2, name);
        }
    }

    /**
     * Opens the photo-question screen; wired to the drag handle.
     */
    void openPhotoQuestion() {
        AssignPhotoQuestionFragment fragment = (AssignPhotoQuestionFragment) Fragment.instantiate(getActivity(),
                AssignPhotoQuestionFragment.class.getName(), null);
        showFragment(fragment);
    }


    /**
     * Collects the ids of the edit selection and starts action 3, which removes them from the
     * current group. An empty selection only shows a toast.
     */
    final void assignQuestions() {
        List<QuestionItem> selected = mQuestionAdapter.getSelectedQuestions();
        if (selected.size() > 0) {
            List<String> ids = new ArrayList<>();
            for (QuestionItem item : selected) {
                ids.add(item.questionId);
            }
            loadData(3, 2, mGroupId, ids);
        } else {
            ToastUtils.showShortToast(getActivity(), "请选择题目");
        }
    }

    final void moveQuestionsTo(String group_id_to) {
        List<QuestionItem> selected = mQuestionAdapter.getSelectedQuestions();
        if (selected.size() > 0) {
            List<String> ids = new ArrayList<>();
            for (QuestionItem item : selected) {
                ids.add(item.questionId);
            }
            // ext order matters: source group, target group, then ids, as read by onProcess action
            // 2.
            loadData(2, 2, mGroupId, group_id_to, ids);
        } else {
            ToastUtils.showShortToast(getActivity(), "请选择题目");
        }
    }

    final void deleteSelectedQuestions() {
        // Dismisses any earlier dialog before the selection check, so an empty selection still
        // closes it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        List<QuestionItem> selected = mQuestionAdapter.getSelectedQuestions();
        if (selected.size() <= 0) {
            ToastUtils.showShortToast(getActivity(), "请选择题目");
        } else {
            // The confirm listener decides what happens on "确定". No request is sent from here.
            mDialog = DialogFactory.createMessageDialog(getActivity(), "删除题目", "确定", "取消", "是否删除选中的收藏题目?",
                    new PersonListConfirmListener(this));
            mDialog.show();
        }
    }

    final void showMoveDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        List<QuestionItem> selected = mQuestionAdapter.getSelectedQuestions();
        if (selected.size() <= 0) {
            ToastUtils.showShortToast(getActivity(), "请选择题目");
        } else {
            List<GroupInfo> groups = new ArrayList<>();
            // Targets exclude the current group: the favorite group comes first if it is not the
            // current one, then the custom groups in stored order.
            if (!mGroupList.favoriteGroup.groupId.equals(mGroupId)) {
                groups.add(mGroupList.favoriteGroup);
            }
            for (GroupInfo info : (List<GroupInfo>) mGroupList.customGroups) {
                if (!info.groupId.equals(mGroupId)) {
                    groups.add(info);
                }
            }
            List<FragmentArgs> args = new ArrayList<>();
            for (GroupInfo info : groups) {
                args.add(new FragmentArgs(0, info.groupName, ""));
            }
            // The "new group" entry is always last, at index groups.size(), one past the final
            // real group.
            args.add(new FragmentArgs(0, "+ 新建分组", ""));
            // The listener gets both lists so it can map a clicked position back to a GroupInfo or
            // to the extra entry.
            mDialog = DialogFactory.createSingleListDialog(getActivity(), "转移题目到", args,
                    new PersonGroupItemClickListener(this, args, groups));
            mDialog.show();
        }

    }

    final void showCreateGroupDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The dialog is built now and stored in mDialog. The scheduled task below runs 200 ms
        // later with this fragment.
        mDialog = DialogFactory.createFillBlankDialog(getActivity(), "新建分组", "确认", "取消", "分组名称(2-16字符)", new PersonListNameInputListener(this));
        TaskScheduler.postDelayed(new PersonListDialogShowTask(this), 200L);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Null when onCreateViewImpl never ran, so nothing was registered.
        if (mHomeworkManager != null) {
            mHomeworkManager.getNotifier().removeDataListener(mSelectionListener);
            mHomeworkManager.getNotifier().removeAdListener(mQuestionChangeListener);
        }
    }

    @Override
    public void onFail(int actionType, int resultType, ResponseResult object) {
        super.onFail(actionType, resultType, object);
        mRefreshLayout.setRefreshing(false);
        mQuestionList.setLoadingFootVisible(false);
        // A failed first page, with nothing shown yet, shows the error empty view. Any other
        // failure keeps the current list and shows a long toast.
        if (actionType == 1 && mLastPage == null) {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("获取题目失败");
        } else {
            showContent();
            Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the homework bar when the manager's selection is null or empty. Otherwise it shows the
     * bar with the count, e.g. "5" for five selected questions.
     */
    final void updateEditLayout() {
        if (mHomeworkManager != null) {
            List<QuestionItem> list = mHomeworkManager.getSelectedList();
            if (list == null || list.isEmpty()) {
                mSectionsMakeView.setVisibility(View.GONE);
            } else {
                mSectionsMakeView.setVisibility(View.VISIBLE);
                mQuestionCountView.setText("" + list.size());
            }
        }

    }

    /**
     * Shows the edit-selection size in parentheses, e.g. "(3)". It skips silently until the
     * adapter and the view exist.
     */
    final void updateSelectedCount() {
        if (mQuestionAdapter != null && mEditCountView != null) {
            mEditCountView.setText("(" + mQuestionAdapter.getSelectedQuestions().size() + ")");
        }
    }

}
