/*
 * Lists the questions of one saved question group in a web-based list and lets the teacher select,
 * move or delete them, or create a new group. The group id, its name and the group list come from
 * the fragment arguments. A SubmitManager taken from the activity as a system service supplies the
 * homework selection and notifies the two listeners registered here. Server work goes through
 * loadData: action 1 loads a page, 2 moves, 3 deletes and 4 creates a group. onProcess runs each
 * request, and onGet or onFail then updates the screen.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.app.widget.JensWebListView;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.GroupInfo;
import com.cyvorio.teacher.base.bean.HomeworkDetail;
import com.cyvorio.teacher.base.bean.QuestionGroupList;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.homework.BaseWebViewQuestionListFragment;
import com.cyvorio.teacher.modules.homework.HomeworkContentInfoFragment;
import com.cyvorio.teacher.modules.homework.HomeworkPreviewFragment;
import com.cyvorio.teacher.modules.homework.submit.QuestionListListener;
import com.cyvorio.teacher.modules.homework.submit.ResultMarker;
import com.cyvorio.teacher.modules.homework.submit.SubmitManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssignWebListFragment extends BaseWebViewQuestionListFragment {
	
	/**
	 * These are the pageNo values for action 1 loads. Refresh restarts at page 0, and "more" shows a
	 * loading dialog.
	 */
	private static int loadModeFirst = 2;
	private static int loadModeMore = 3;
	private static int loadModeRefresh = 4;
	/**
	 * Last usable page from action 1. Its pageIndex and pageCount choose the next page, and null
	 * means nothing has loaded yet, which makes the next load ask for page 0.
	 */
	private HomeworkDetail questionPage;
	private JensWebListView webListView;
	private String groupId;
	/**
	 * Both filters are sent unchanged with every page request; this class never reassigns them.
	 */
	private String queryFilterFirst = "0";
	private String queryFilterSecond = "0";
	/**
	 * Passed with groupId as the second load parameter of every page request.
	 */
	private String targetGroupId = "-1";
	/**
	 * Questions marked in edit mode. onQuestionDeleted toggles entries, move and delete send their
	 * ids, and resetSelection clears the list after either one succeeds.
	 */
	private List selectedQuestions = new ArrayList();
	private TextView editCountView;
	private TextView questionCountView;
	private TextView deleteButton;
	private View editLayout;
	private View addLayout;
	private View dragHandler;
	private View makeSectionsView;
	private View bottomLayout;
	private SubmitManager homeworkBridge;
	private boolean editMode = false;
	private boolean canLoadMore = false;
	/**
	 * Group list from the arguments. showMoveDialog reads its favorite and custom groups, and
	 * onGroupCreated appends each new group to customGroups.
	 */
	private QuestionGroupList groups;
	Dialog dialog;
	private AssignConfirmCallback changeListener;
	
	private QuestionListListener questionChangeListener = new WebListDataListener(this);
	
	private ResultMarker questionUpdateListener = new WebListCallback(this);
	
	private View.OnClickListener bottomClickListener = new WebListButtonClickListener(this);

	private View.OnClickListener editClickListener = new WebListRefreshClickListener(this);

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		// 创建标题
		getTitleBar().setTitle(getArguments().getString("group_name"));
		// 标题右侧更多的区域
		((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar()
				.setRightButton("编辑", editClickListener);

		// The cast assumes the activity answers this service name with a SubmitManager. The two
		// listeners added next stay registered until onDestroyImpl removes them.
		homeworkBridge = (SubmitManager) getActivity().getSystemService(
				"com.knownbox.teacher_makehomework");
		homeworkBridge.getNotifier().addDataListener(this.questionChangeListener);
		homeworkBridge.getNotifier().addAdListener(this.questionUpdateListener);

		return View.inflate(getActivity(), R.layout.layout_assign_web_list,
				null);
	}
	
	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		setSlideable(true);
		// Both group_id and groups must be present in the arguments. groupId is sent with page,
		// move and delete requests.
		groupId = this.getArguments().getString("group_id");
		groups = (QuestionGroupList) this.getArguments().getSerializable("groups");
	}
	
	@Override
	public void onViewCreatedImpl(View view, Bundle bundle) {
		super.onViewCreatedImpl(view, bundle);
		makeSectionsView = view.findViewById(R.id.assign_person_sections_make);
		makeSectionsView.setOnClickListener(bottomClickListener);
		questionCountView = (TextView) view.findViewById(R.id.assign_person_question_count);
		editCountView = (TextView) view.findViewById(R.id.assign_person_question_edit_count);
		editLayout = view.findViewById(R.id.assign_person_question_edit_layout);
		deleteButton = (TextView) view.findViewById(R.id.assign_person_question_delete);
		deleteButton.setOnClickListener(bottomClickListener);
		addLayout = view.findViewById(R.id.assign_person_question_add_layout);
		addLayout.setOnClickListener(bottomClickListener);
		bottomLayout = view.findViewById(R.id.assign_person_sections_bottom);
		dragHandler = view.findViewById(R.id.drag_handler);
		dragHandler.setOnClickListener(new WebListSimpleClickListener(this));
		webListView = (JensWebListView) view.findViewById(R.id.assign_person_web_question_list);
		bindWebListView(webListView);
		// questionPage is still null here, so onProcess asks for page 0.
		loadQuestionPage(loadModeFirst);
	}
	
	/**
	 * The listener's onConfirm is called each time a move or delete succeeds.
	 */
	public void setChangeListener(AssignConfirmCallback listener) {
		changeListener = listener;
	}
	
	/**
	 * Closes any open dialog first because the single dialog field is reused, then posts
	 * WebListShowDialogRunnable to run 200 ms later.
	 */
	final void showCreateGroupDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = DialogFactory.createFillBlankDialog(getActivity(), "新建分组", "确认", "取消", "分组名称(2-16字符)", new WebListInputDialogListener(this));
		TaskScheduler.postDelayed(new WebListShowDialogRunnable(this), 200L);
	}
	
	/**
	 * Shows the bottom bar with the number of questions chosen for the homework, as "3" for three.
	 * When that list is null or empty, the bar and its section button are hidden. Does nothing
	 * before homeworkBridge is set.
	 */
	final void updateBottomBar() {
		if (homeworkBridge != null) {
			List list = homeworkBridge.getSelectedList();
			if (list != null && !list.isEmpty()) {
				makeSectionsView.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
				questionCountView.setText(list.size() + "");
			} else {
				makeSectionsView.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Shows the edit selection count in parentheses, as "(2)"; returns early before the view
	 * exists.
	 */
	private void updateSelectedCount() {
		if (selectedQuestions == null || editCountView == null) {
			return;
		}
		editCountView.setText("(" + selectedQuestions.size() + ")");
	}
	
	/**
	 * Opens the homework preview only when the bridge's selected list holds at least one question;
	 * otherwise it shows a toast.
	 */
	final void previewHomework() {
		if (homeworkBridge.getSelectedList() == null
				|| homeworkBridge.getSelectedList().size() == 0) {
			ToastUtils.showShortToast(getActivity(), "您还没有选择题目");
		} else {
			HomeworkPreviewFragment fragment = (HomeworkPreviewFragment) Fragment
					.instantiate(this.getActivity(),
							HomeworkPreviewFragment.class.getName(), null);
			showFragment(fragment);
		}
	}
	
	/**
	 * Runs after a move or delete succeeds. refreshQuestions receives the selection before it is
	 * cleared. After the count is updated, toggleEditMode runs, and the empty view appears if no
	 * questions remain.
	 */
	private void resetSelection() {
		if (this.changeListener != null) {
			this.changeListener.onConfirm();
		}
		this.refreshQuestions(this.selectedQuestions);
		this.selectedQuestions.clear();
		this.updateSelectedCount();
		this.toggleEditMode();
		if (getQuestionList().size() == 0) {
			((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("暂无题目");
		}
	}
	
	/**
	 * With no questions the screen is forced into the normal look and editMode is left as it is.
	 * Otherwise editMode flips, and the title button, back button and edit layout follow it. The
	 * bottom layout is hidden only when the section button is hidden too, so a non-empty homework
	 * selection keeps it on screen.
	 */
	final void toggleEditMode() {
		if (this.getQuestionList().size() == 0) {
			((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setRightMoreTxt("编辑");
			((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setBackBtnVisible(true);
			editLayout.setVisibility(View.GONE);
			if (makeSectionsView.getVisibility() == View.GONE) {
				bottomLayout.setVisibility(View.GONE);
			}
		} else {
			editMode = !editMode;
			if (editMode) {
				((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setRightMoreTxt("取消");
				((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setBackBtnVisible(false);
				editLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
			} else {
				((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setRightMoreTxt("编辑");
				((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setBackBtnVisible(true);
				editLayout.setVisibility(View.GONE);
				if (makeSectionsView.getVisibility() == View.GONE) {
					bottomLayout.setVisibility(View.GONE);
				}
			}
			this.setEditVisible(editMode);
		}
	}
	
	/**
	 * The new group is added locally so that later move dialogs list it, and the current selection
	 * is moved into it at once.
	 */
	private void onGroupCreated(GroupInfo group) {
		groups.customGroups.add(group);
		moveQuestionsTo(group.groupId);
	}
	
	private void loadQuestionPage(int action) {
		loadData(1, action, groupId, targetGroupId);
	}
	
	void createGroup(String name) {
		// Names outside 2 to 16 characters are rejected with a toast, and no request is sent.
		if (!TextUtils.isEmpty(name) && name.length() <= 16 && name.length() >= 2) {
			loadData(4, 2, name);
		} else {
			ToastUtils.showShortToast(getActivity(), "名称错误");
		}
	}
	
	/**
	 * The order groupId, targetId, ids must match how action 2 in onProcess reads params[0..2].
	 */
	final void moveQuestionsTo(String targetId) {
		List selection = this.selectedQuestions;
		if (selection.size() > 0) {
			List ids = new ArrayList();
			for (QuestionItem q : (List<QuestionItem>) selectedQuestions) {
				ids.add(q.questionId);
			}
			loadData(2, 2, groupId, targetId, ids);
		} else {
			ToastUtils.showShortToast(getActivity(), "请选择题目");
		}
	}
	
	final void openPhotoQuestion() {
		AssignPhotoQuestionFragment fragment = (AssignPhotoQuestionFragment) Fragment
				.instantiate(getActivity(),
						AssignPhotoQuestionFragment.class.getName(), null);
		showFragment(fragment);
	}

	final void deleteSelectedQuestions() {
		if (selectedQuestions.size() > 0) {
			List ids = new ArrayList();
			for (QuestionItem q : (List<QuestionItem>) selectedQuestions) {
				ids.add(q.questionId);
			}
			// The order groupId, ids must match how action 3 in onProcess reads params[0..1].
			loadData(3, 2, groupId, ids);
		} else {
			ToastUtils.showShortToast(getActivity(), "请选择题目");
		}
	}
	
	/**
	 * Asks for confirmation before deleting; with nothing selected it shows a toast instead of the
	 * dialog.
	 */
	final void confirmDeleteQuestions() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		List selection = selectedQuestions;
		if (selection.size() <= 0) {
			ToastUtils.showShortToast(getActivity(), "请选择题目");
		} else {
			dialog = DialogFactory.createMessageDialog(getActivity(), "删除题目", "确定", "取消", "是否删除选中的收藏题目?", new WebListDialogListener(this));
			dialog.show();
		}
	}
	
	/**
	 * Builds the move targets from the favorite group and the custom groups with non-empty ids,
	 * leaving out the current group, then appends one entry for a new group. names and groupInfos
	 * are index-aligned, so with two targets, positions 0 and 1 are groups and position 2 is the
	 * new-group entry.
	 */
	final void showMoveDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		List selection = this.selectedQuestions;
		if (selection.size() <= 0) {
			ToastUtils.showShortToast(getActivity(), "请选择题目");
		} else {
			List<GroupInfo> groupInfos = new ArrayList();
			if (!this.groups.favoriteGroup.groupId.equals(groupId)) {
				groupInfos.add(this.groups.favoriteGroup);
			}
			for (GroupInfo g : (List<GroupInfo>) this.groups.customGroups) {
				if (g != null && !TextUtils.isEmpty(g.groupId) && !g.groupId.equals(groupId)) {
					groupInfos.add(g);
				}
			}
			List<FragmentArgs> names = new ArrayList();
			for (GroupInfo g : groupInfos) {
				names.add(new FragmentArgs(0, g.groupName, ""));
			}
			names.add(new FragmentArgs(0, "+ 新建分组" , ""));
			dialog = DialogFactory.createSingleListDialog(getActivity(), "转移题目到", names, new WebListChoiceItemClick(this, names, groupInfos));
			dialog.show();
		}
	}
	
	@Override
	public ResponseResult onProcess(int action, int pageNo, Object... params) {
		ResponseResult responseResult = null;
		if (action == 1) {
			int nextPage = 0;
			canLoadMore = false;
			// Pages are zero-based with 10 questions each. If pageCount is 3, pages 0 to 2 load,
			// and after page 2 the request stops with a toast and returns null.
			if (questionPage == null || pageNo == loadModeRefresh) {
				nextPage = 0;
			} else if (questionPage.pageIndex == questionPage.pageCount - 1) {
				ToastUtils.showShortToast(getActivity(), "没有更多了");
				return null;
			} else {
				nextPage = questionPage.pageIndex + 1;
			}
			// Each page asks for 10 questions. params[0] is the group id and params[1] the target
			// group id, both from loadQuestionPage.
			String url = TeacherApiUrls.getPersonalQuestionsUrl(AccountHelper.getCurrentUserId(), (String) params[0], (String) params[1], queryFilterFirst, queryFilterSecond, nextPage, 10);
			HomeworkDetail result = new HomeworkDetail("", "");
			result.setQueryParams(4, (String) params[0]);
			result = new HttpProvider().get(url, result, 0L);
			if (result.isAvailable()) {
				// Only a usable response replaces questionPage, so a failed request keeps the
				// previous page position for the next loadMore.
				questionPage = result;
				responseResult = result;
			}
		} else if (action == 3) {
			String url = TeacherApiUrls.getDeleteFromGroupUrl(AccountHelper.getCurrentUserId());
			JSONObject json = new JSONObject();
			try {
				json.put("group_id", (String) params[0]);
				JSONArray ids = new JSONArray();
				// params[1] must be a list of question id strings, as deleteSelectedQuestions
				// builds it.
				for (String questionId : (List<String>) params[1]) {
					ids.put(questionId);
				}
				json.put("questions", ids);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String jsonStr = json.toString();
			if (TextUtils.isEmpty(jsonStr)) {
				return null;
			}
			ResponseResult result = new ResponseResult();
			result = new HttpProvider().post(url, jsonStr, result);
			if (result.isAvailable()) {
				responseResult = result;
			}
		} else if (action == 2) {
			String url = TeacherApiUrls.getMoveToGroupUrl(AccountHelper.getCurrentUserId());
			JSONObject json = new JSONObject();
			try {
				json.put("group_id_from", (String) params[0]);
				json.put("group_id_to", (String) params[1]);
				JSONArray ids = new JSONArray();
				for (String questionId : (List<String>) params[2]) {
					ids.put(questionId);
				}
				json.put("questions", ids);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String jsonStr = json.toString();
			if (TextUtils.isEmpty(jsonStr)) {
				return null;
			}
			ResponseResult result = new ResponseResult();
			result = new HttpProvider().post(url, jsonStr, result);
			if (result.isAvailable()) {
				responseResult = result;
			}
		} else if (action == 4) {
			// The group name goes both into the URL and into the JSON body.
			String url = TeacherApiUrls.getCreateGroupUrl(AccountHelper.getCurrentUserId(), (String) params[0]);
			JSONObject json = new JSONObject();
			try {
				json.put("name", (String) params[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String jsonStr = json.toString();
			if (TextUtils.isEmpty(jsonStr)) {
				return null;
			}
			GroupInfo result = new GroupInfo();
			result = new HttpProvider().post(url, jsonStr, result);
			// The response gets the requested name so that, once onGroupCreated stores it, move
			// dialogs can show it.
			result.groupName = (String) params[0];
			responseResult = result;
		}
		return responseResult;
	}
	
	@Override
	public void onPreAction(int action, int pageNo) {
		super.onPreAction(action, pageNo);
		// A "more" load shows a dialog over the current list, and first loads and refreshes show
		// the full loading view. Actions 2, 3 and 4 also use the loading dialog.
		if (action == 1) {
			if (pageNo == loadModeMore) {
				((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoadingDialog("");
			} else if (questionPage == null) {
				((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
			} else {
				((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
			}
		} else {
			((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoadingDialog("");
		}
		// canLoadMore stays false until the request finishes, which blocks loadMore while a
		// request is running.
		this.canLoadMore = false;
	}
	
	@Override
	public void onGet(int action, int pageNo, ResponseResult result) {
		super.onGet(action, pageNo, result);
		this.canLoadMore = true;
		if (action == 1) {
			// A page with questions replaces the list when it is page 0 and is appended otherwise;
			// questionPage already holds this page because onProcess stored it. A null or empty
			// result shows the empty view whatever the page.
			if (result != null && ((HomeworkDetail) result).questions != null
					&& ((HomeworkDetail) result).questions.size() > 0) {
				if (questionPage.pageIndex == 0) {
					showContent();
					this.setQuestionsList(((HomeworkDetail) result).questions);
				} else {
					this.addQuestions(((HomeworkDetail) result).questions);
				}
			} else {
				getEmptyView().showEmpty("暂无题目");
			}
		} else if (action == 3) {
			// Delete and move both finish through resetSelection.
			this.resetSelection();
		} else if (action == 2) {
			this.resetSelection();
		} else if (action == 4) {
			this.onGroupCreated((GroupInfo) result);
		}
	}
	
	/**
	 * Toggles the question in selectedQuestions, so a first tap adds it and a second removes it.
	 * The question is looked up with getQuestion(type) and, when its id does not match questionId,
	 * by id instead. If no question is found, only the count is refreshed.
	 */
	@Override
	public void onQuestionDeleted(int type, int position, String questionId) {
		super.onQuestionDeleted(type, position, questionId);
		QuestionItem q = getQuestion(type);
		if (!questionId.equals(q.questionId)) {
			q = this.findQuestionById(questionId);
		}
		if (q != null) {
			if (this.selectedQuestions.contains(q)) {
				this.selectedQuestions.remove(q);
			} else {
				this.selectedQuestions.add(q);
			}
		}
		this.updateSelectedCount();
	}
	
	/**
	 * Opens the question's detail page with the question and the type value as its index, and
	 * gives WebListQuestionCallback this question.
	 */
	@Override
	public void onQuestionOpened(int type, QuestionItem q) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("question", q);
		bundle.putInt("index", type);
		HomeworkContentInfoFragment fragment = (HomeworkContentInfoFragment) Fragment.instantiate(getActivity(), HomeworkContentInfoFragment.class.getName(), bundle);
		fragment.setCallback(new WebListQuestionCallback(this, q));
		showFragment(fragment);
		
	}
	
	@Override
	public void onLoadMoreFinish() {
		super.onLoadMoreFinish();
		this.showContent();
	}
	
	/**
	 * Only a failed page load before any page exists shows the error empty view. Any other failure
	 * keeps the current content and shows a long toast.
	 */
	@Override
	public void onFail(int action, int pageNo, ResponseResult result) {
		super.onFail(action, pageNo, result);
		this.canLoadMore = true;
		if (action == 1 && questionPage == null) {
			((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("获取题目失败");
		} else {
			this.showContent();
			Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Starts a "more" load only when a page exists, no request is running and the current page is
	 * not the last; at pageIndex 2 of pageCount 3 nothing happens.
	 */
	@Override
	public void loadMore() {
		if (this.questionPage == null || !canLoadMore) {
			return;
		}
		if (questionPage.pageIndex != questionPage.pageCount - 1) {
			this.loadQuestionPage(loadModeMore);
		}
	}
	
	/**
	 * Destroys the web list and removes the two listeners added in onCreateViewImpl, so the bridge
	 * no longer calls into this fragment.
	 */
	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		if (webListView != null) {
			webListView.destroy();
		}
		if (homeworkBridge != null) {
			homeworkBridge.getNotifier().removeDataListener(this.questionChangeListener);
			homeworkBridge.getNotifier().removeAdListener(this.questionUpdateListener);
		}
	}
}
