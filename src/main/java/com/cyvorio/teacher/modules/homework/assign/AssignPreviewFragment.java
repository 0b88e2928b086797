/*
 * Shows the questions gathered in a shared homework basket as a web list, lets the teacher delete
 * them in an edit mode, and opens the confirm step. onCreateImpl fetches the basket from the app
 * context and registers two listeners that onDestroyImpl removes, so it must run before the view
 * is built. If any section's loaded questions do not match its count, the basket is posted as JSON
 * and the list is filled in onGet. Otherwise the basket groups go straight to the adapter. Named
 * actions such as opening or deleting a question arrive through onCallMethod.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.SectionItemLoader;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.HomeworkContentInfoFragment;
import com.cyvorio.teacher.modules.homework.MakeConfirmFragment;
import com.cyvorio.teacher.modules.homework.submit.OnItemsUpdatedListener;
import com.cyvorio.teacher.modules.homework.submit.SubmitCart;
import com.cyvorio.teacher.modules.homework.submit.SubmitListener;
import com.cyvorio.teacher.modules.profile.AddGradeClassFragment;
import com.cyvorio.teacher.widgets.WebListView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 布置语法
 */
public class AssignPreviewFragment extends BaseUIFragment {

	/**
	 * Shared basket set in onCreateImpl; sectionList is taken once from its getGroups(), and
	 * deletions are made through it.
	 */
	SubmitCart basketManager;

	TextView questionCountText;
	WebListView questionListView;
	View bottomBar;
	private TextView confirmText;
	/**
	 * One dialog slot shared by showTipDialog and showCreateClassDialog; each dismisses whatever
	 * is showing before replacing it, so only one is visible at a time.
	 */
	Dialog tipDialog = null;
	private PreviewHtmlAdapter basketAdapter;
	/**
	 * Basket sections as SectionNode objects, cast on each read; passed to the adapter and
	 * searched by findQuestionById.
	 */
	private List sectionList;
	private boolean editing = false;
    private OnItemsUpdatedListener basketListener = new PreviewProgressListener(this);

	private SubmitListener questionListener = new PreviewCallback(this);

	void showTipDialog() {
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}

		tipDialog = DialogFactory.createMessageDialog(getActivity(), "提醒", "确定", null,
				"布置100道以上会不会太多？给学生们留点自己的时间吧！", new DialogDismissListener(this));
		tipDialog.show();
	}

	private View.OnClickListener clickListener = new PreviewClickListener(this);
	private WebViewClient webViewClient = new HybridWebViewClient(this);

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.fragment_assign_basket,
				null);
	}

	/**
	 * Only the first value is read. onOpenQuestion takes a single question id. onDelete takes a
	 * comma-separated list, so "q1,q2" removes q1 and then q2 from the basket. Other names are
	 * ignored.
	 */
	public void onCallMethod(String methodName, BasicNameValuePair... values) {
		Logger.log("onCallMethod..", methodName);
		if ("onOpenQuestion".equals(methodName)) {
			openQuestionContent(values[0].getValue());
		} else if (methodName.equals("onDelete")) {
			String questionIds = values[0].getValue();
			String qids[] = questionIds.split(",");
			for (int i = 0; i < qids.length; i++) {
				basketManager.removeQuestion(qids[i]);
			}
		}
	}

	/**
	 * Assigning needs at least one class. With no class in the local class table, the create-class
	 * dialog is shown instead. Otherwise the confirm fragment opens with a new HomeworkItem, and
	 * PublishListener is set as its submit listener.
	 */
	void openMakeConfirm() {
		ClassDao classDao = (ClassDao) DatabaseManager.getInstance()
				.getTable(ClassDao.class);
		if (classDao.getAllClasses().size() == 0) {
			showCreateClassDialog();
		} else {
			Bundle args = new Bundle();
			args.putString("title", "确认出题");
            args.putSerializable("homeworkItem", new HomeworkItem());
			MakeConfirmFragment confirmFragment = (MakeConfirmFragment) Fragment
                    .instantiate(getActivity(), MakeConfirmFragment.class.getName(),
                            args);
			confirmFragment
					.setSubmitListener(new PublishListener(this));
			showFragment(confirmFragment);
		}
	}

	/**
	 * If no section holds the id, the bundle carries null under "question". HomeworkListListener
	 * is given the same item as the detail screen.
	 */
	private void openQuestionContent(String questionId) {
		QuestionItem questionItem = findQuestionById(questionId);
		Bundle bundle = new Bundle();
		bundle.putSerializable("question", questionItem);
        HomeworkContentInfoFragment homeworkContentInfoFragment = (HomeworkContentInfoFragment) Fragment.instantiate(getActivity(),
                HomeworkContentInfoFragment.class.getName(), bundle);
		homeworkContentInfoFragment
				.setCallback(new HomeworkListListener(this,
						questionItem));
		showFragment(homeworkContentInfoFragment);
	}

	private void showCreateClassDialog() {
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}

		tipDialog = DialogFactory.createMessageDialog(getActivity(), "出题错误", "创建班级", "取消",
				"没有班级可布置作业，是否创建班级？", new PreviewDialogListener(this));
		tipDialog.show();
	}

	/**
	 * Linear scan that skips null sections and null item lists and returns the first question
	 * whose questionId equals the argument. The argument must not be null, since equals is called
	 * on it.
	 */
	private QuestionItem findQuestionById(String questionId) {
		if (sectionList != null) {
			for (int i = 0; i < sectionList.size(); i++) {
				if (sectionList.get(i) != null) {
					SectionNode sectionNode = (SectionNode) sectionList.get(i);
					if (sectionNode.items != null) {
						for (int j = 0; j < sectionNode.items.size(); j++) {
							QuestionItem questionItem = (QuestionItem) sectionNode.items
									.get(j);
							if (questionId.equals(questionItem.questionId)) {
								return questionItem;
							}
						}
					}
				}
			}
		}
		return null;
	}

	final void openAddClass() {
		Bundle args = new Bundle();
		args.putInt("type", 1);
		AddGradeClassFragment fragment = (AddGradeClassFragment) Fragment
				.instantiate(getActivity(),
						AddGradeClassFragment.class.getName(), args);
		fragment.setCallback(new PreviewProfileCallback(this));
		showFragment(fragment);
	}

	/**
	 * Switches between delete and confirm modes. The web list's editQuestion property becomes "1"
	 * or "0" and the title button toggles between its done and edit labels. The bottom bar turns
	 * red with the count hidden, or goes back to the normal bar with the count shown.
	 */
	void setEditMode(boolean editMode) {
		if (editMode) {
			questionListView.setProperty("editQuestion", "1");
			((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar()
					.setRightMoreTxt("完成");
			confirmText.setText("删除");
			questionCountText.setSelected(true);
			questionCountText.setVisibility(View.GONE);
			bottomBar.setBackgroundColor(Color.parseColor("#eb6442"));
		} else {
			questionListView.setProperty("editQuestion", "0");
			((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar()
					.setRightMoreTxt("编辑");
			confirmText.setText("确认出题");
			questionCountText.setSelected(false);
			questionCountText.setVisibility(View.VISIBLE);
			bottomBar.setBackgroundResource(R.drawable.bg_bottom_bar);
		}
	}

	/**
	 * Needs the view fields, so it is called from onViewCreatedImpl. An empty basket skips both
	 * branches and leaves the adapter unfilled. If any section is incomplete, loadData starts
	 * action 0 and onGet fills the adapter later. Otherwise the groups are shown as they are. The
	 * adapter is attached in every case.
	 */
	private void refreshBasketView() {
		if (!sectionList.isEmpty()) {
			if (hasIncompleteSection()) {
				loadData(0, 2, sectionList);
			} else {
				basketAdapter.setItems(sectionList);
			}
		}
		questionListView.setAdapter(basketAdapter);
	}

	/**
	 * Example: one section with sectionId s1, itemCount 3 and items q1, q2 yields an object whose
	 * coursesection_list has one entry with coursesection_id s1, question_num 3 and question_ids
	 * [q1, q2]. A null or empty group list yields {}. A JSON error is printed and returns whatever
	 * was already put.
	 */
	private String buildSectionListJson() {
		JSONObject obj = new JSONObject();
		List sectionList = basketManager.getGroups();
		if (sectionList != null && sectionList.size() > 0) {
			try {
				JSONArray sectionJsonArray = new JSONArray();
				for (int i = 0; i < sectionList.size(); i++) {
					SectionNode sectionNode = (SectionNode) sectionList.get(i);
					JSONObject sectionJson = new JSONObject();
					sectionJson.put("coursesection_id",
							sectionNode.sectionId);
					// This is the section's declared count, which can be larger than the number of
					// ids listed when not all items are loaded.
					sectionJson.put("question_num", sectionNode.itemCount);
					List questionList = sectionNode.items;
					JSONArray questionJsonArray = new JSONArray();
					if (questionList != null) {
						for (int j = 0; j < questionList.size(); j++) {
							QuestionItem questionItem = (QuestionItem) questionList.get(j);
							questionJsonArray.put(questionItem.questionId);
						}
					}
					sectionJson.put("question_ids", questionJsonArray);
					sectionJsonArray.put(sectionJson);
				}
				obj.put("coursesection_list", sectionJsonArray);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return obj.toString();
	}

	@Override
	public ResponseResult onProcess(int action, int pageNo,
			Object... params) {
		// Serves the loadData request from refreshBasketView by posting the basket JSON to the
		// current user's question-list URL; action and page are not used.
		String url = TeacherApiUrls.getCourseSectionQuestionListUrl(AccountHelper.getCurrentUserId());
		HttpProvider request = new HttpProvider();
		ResponseResult result = request.post(
				url, buildSectionListJson(),
				new SectionItemLoader());
		return result;
	}

	@Override
	public void onPreAction(int action, int pageNo) {
		((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView()
				.showLoading();
	}

	@Override
	public void onGet(int action, int pageNo, ResponseResult result) {
		super.onGet(action, pageNo, result);
		// The result is not read here; the adapter is simply given sectionList again.
		basketAdapter.setItems(sectionList);
		showContent();
	}

	@Override
	public void onFail(int action, int pageNo, ResponseResult result) {
		super.onFail(action, pageNo, result);
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
		basketManager = (SubmitCart) BaseApp
                .getAppContext().getSystemService("com.knownbox.teacher_assigngrammar");
		sectionList = basketManager.getGroups();
		// Both listeners are removed in onDestroyImpl, behind a null check on basketManager.
		basketManager.getNotifier().addSubmitListener(questionListener);
		basketManager.getNotifier().addCountListener(basketListener);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);

		((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setTitle(
				"出题框");
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setRightButton("编辑",
                clickListener);
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setBackBtnVisible(true);


		bottomBar = view.findViewById(R.id.assignint_layout);
		bottomBar.setOnClickListener(clickListener);

		confirmText = (TextView) view.findViewById(R.id.confirm_text);
		confirmText.setText("确认出题");
		questionCountText = (TextView) view.findViewById(R.id.question_count);
		// The header counts each section's declared itemCount, not its loaded items; counts 4 and
		// 7 show 11 followed by the unit character.
		int count = 0;
		for (SectionNode sectionNode : (List<SectionNode>) sectionList) {
			count += sectionNode.itemCount;
		}
		questionCountText.setText(count + "道");

		questionListView = (WebListView) view
                .findViewById(R.id.assign_basket_question_list);
		basketAdapter = new PreviewHtmlAdapter(this, getActivity());
		questionListView.setWebViewClient(webViewClient);
		refreshBasketView();
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		if (basketManager != null) {
			basketManager.getNotifier().removeCountListener(
					basketListener);
			basketManager.getNotifier().removeSubmitListener(
					questionListener);
		}
	}

	/**
	 * A section is incomplete if its items are null or empty, or if itemCount differs from the
	 * number of items held. For example, itemCount 5 with 3 items returns true at that section. An
	 * empty list returns false.
	 */
	private boolean hasIncompleteSection() {
		boolean incomplete = false;
		for (int i = 0; i < sectionList.size(); i++) {
			SectionNode sectionNode = (SectionNode) sectionList.get(i);
			if (sectionNode.items == null || sectionNode.items.size() == 0) {
				incomplete = true;
				break;
			} else {
				if ((sectionNode.itemCount != sectionNode.items.size())) {
					incomplete = true;
					break;
				}
			}
		}
		return incomplete;
	}

}
