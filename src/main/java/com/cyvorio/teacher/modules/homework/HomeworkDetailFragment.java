/*
 * Shows who has submitted one homework, split into three grids: submitted, not submitted and late.
 * onCreateViewImpl reads the HomeworkItem and the urge flag from the arguments. onViewCreatedImpl
 * then wires each grid to its own StudentListAdapter and click listener, sets a first guess at
 * what to show from the homework's counts, and starts load action 0. The framework calls
 * onPreAction, onProcess and then onGet or onFail for each action. Action 0 fetches the student
 * status lists, and action 1 posts an urge reminder, after which the urge button is disabled and a
 * local broadcast is sent.
 */
package com.cyvorio.teacher.modules.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.bean.StudentInfo;
import com.cyvorio.teacher.base.bean.StudentStatusList;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.adapter.StudentListAdapter;
import com.cyvorio.teacher.modules.students.hmkresultrank.HomeworkResultRankFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkDetailFragment extends BaseUIFragment {
	private GridView submittedGrid;

	private View unsubmittedLayout;
	private GridView unsubmittedGrid;

	private View lastSubmitLayout;
	private GridView lastSubmitGrid;

	private TextView urgeButton;
	private TextView urgeHint;
	private LinearLayout emptyLayout;
	

	/**
	 * Set from the arguments in onCreateViewImpl, and read later by onViewCreatedImpl, onProcess
	 * and onGet, so those depend on it being present in the arguments.
	 */
	HomeworkItem homeworkItem;

	/**
	 * When false, the urge button is shown disabled with its "already urged" label, both in the
	 * first layout and after loading.
	 */
	private boolean urgeEnabled;

	StudentListAdapter submittedAdapter;

	private StudentListAdapter unsubmittedAdapter;

	StudentListAdapter lastSubmitAdapter;

	private View.OnClickListener urgeClickListener = new HomeworkDetailClickListener(this);
	
	private AdapterView.OnItemClickListener submittedItemListener = new HomeworkDetailListItemClickListener(this);

	private AdapterView.OnItemClickListener lastSubmitItemListener = new HomeworkDetailGridItemClickListener(this);

	private AdapterView.OnItemClickListener unsubmittedItemListener = new UnsubmittedItemClickListener(this);
	
	/**
	 * Opens the result-rank page for one student in this homework. It passes the student's name
	 * and id, the class and homework ids, and the homework's add time as a long under "date".
	 */
	void onClickSubmitList(HomeworkItem homeworkItem, StudentInfo info) {
		Bundle args = new Bundle();

		args.putString("student_name", info.userName);
		args.putString("student_id", info.studentId);
		args.putString("class_id", homeworkItem.classId);
		args.putString("homework_id", homeworkItem.homeworkId);
		args.putLong("date", homeworkItem.addTime);
		showFragment((BaseSubFragment) Fragment.instantiate(getActivity(),
				HomeworkResultRankFragment.class.getName(), args));
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		// Reading the arguments here matters because this runs before onViewCreatedImpl, which
		// uses homeworkItem right away.
		homeworkItem = (HomeworkItem) getArguments().getSerializable(
				"homeworkItem");
		urgeEnabled = getArguments().getBoolean("isEnabled_UrgeBtn");
		getTitleBar().setTitle("提交详情");

		return View.inflate(getActivity(), R.layout.layout_homework_detail,
				null);
	}

	/**
	 * Action 0 takes the homework id from values[0] and parses the GET response into a
	 * StudentStatusList. Action 1 posts a JSON body holding "homework_id" to the remind URL. Any
	 * other action type returns null.
	 */
	@Override
	public ResponseResult onProcess(int actionType, int loadType,
			Object... values) {
		ResponseResult result = null;
		HttpProvider loader = new HttpProvider();
		if (actionType == 0) {
			String url = TeacherApiUrls.getSubmitStudentsDetailUrl(
					AccountHelper.getCurrentUserId(), (String) values[0]);
			StudentStatusList studentStatusList = new StudentStatusList();
			result = loader.get(url, studentStatusList,
					-1L);
		} else if (actionType == 1) {
			String url = TeacherApiUrls.getRemindUrl(AccountHelper.getCurrentUserId());
			JSONObject object = new JSONObject();
			try {
				object.put("homework_id", homeworkItem.homeworkId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String jsonObject = object.toString();
			if (!TextUtils.isEmpty(jsonObject))
				result = loader.post(url, jsonObject,
						new ResponseResult());

		}
		return result;
	}

	@Override
	public void onPreAction(int actionType, int loadType) {
		super.onPreAction(actionType, loadType);
		if (actionType == 0) {
			((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading("加载作业概览中...");
		} else {
			((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoadingDialog("催作业中...");
		}
	}

	/**
	 * Here the server's lists replace the guess made in onViewCreatedImpl. Each non-empty group
	 * shows its grid, hides the empty layout and adds one to count, so count ends between 0 and 3.
	 */
	@Override
	public void onGet(int actionType, int loadType,
			ResponseResult result) {
		super.onGet(actionType, loadType, result);
		if (actionType == 0) {
			StudentStatusList studentStatusList = (StudentStatusList) result;
			int count = 0;
			if (studentStatusList.doStudents != null
					&& studentStatusList.doStudents.size() > 0) {
				submittedGrid.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				submittedAdapter.setItems(studentStatusList.doStudents);
				count = 1;
			} else {
				submittedGrid.setVisibility(View.GONE);
			}

			if (studentStatusList.unDoStudents != null
					&& studentStatusList.unDoStudents.size() > 0) {
				unsubmittedLayout.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				urgeButton.setVisibility(View.VISIBLE);
				// The urge state is applied again because this branch can show a button that the
				// first layout had hidden.
				if (urgeEnabled) {
					urgeButton.setEnabled(true);
				} else {
					urgeButton.setEnabled(false);
					urgeButton.setText("已催作业");
				}
				urgeHint.setVisibility(View.VISIBLE);
				urgeHint.setText("点催作业，提醒未提交的学生交作业");
				unsubmittedAdapter.setItems(studentStatusList.unDoStudents);
				count++;
			} else {
				urgeButton.setVisibility(View.GONE);
				urgeHint.setVisibility(View.GONE);
				unsubmittedLayout.setVisibility(View.GONE);
			}

			if (studentStatusList.lateDoStudents != null
					&& studentStatusList.lateDoStudents.size() > 0) {
				lastSubmitLayout.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				lastSubmitAdapter.setItems(studentStatusList.lateDoStudents);
				count ++;
			} else {
				lastSubmitLayout.setVisibility(View.GONE);
			}

			// The empty layout comes back only when the homework has no students and all three
			// lists were empty. For example, a studentCount of 0 with no lists returned shows it.
			if(homeworkItem.studentCount == 0 && count == 0){
				emptyLayout.setVisibility(View.VISIBLE);
			} 

		} else {
			urgeButton.setEnabled(false);
			urgeButton.setText("已催作业");
			// the overview page listens for this and marks its own urge button as sent
			BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher.action_urge_homework_commit"));
			((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().hide();
			Toast.makeText(getActivity(), "催作业成功", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFail(int actionType, int loadType,
			ResponseResult result) {
		super.onFail(actionType, loadType, result);
		// Only loadType 1 shows the empty view. The first load in onViewCreatedImpl uses loadType
		// 2, so it does not reach this branch.
		if (loadType == 1) {
			((TeacherFragmentHelper)getUIFragmentHelper()).getEmptyView().showEmpty();
		}
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		submittedGrid = (GridView) view
				.findViewById(R.id.homework_detail_gridview);
		unsubmittedLayout = view
				.findViewById(R.id.homework_detail_unsubmit_layout);
		unsubmittedGrid = (GridView) view
				.findViewById(R.id.homework_detail_unsubmit_gridview);
		lastSubmitLayout = view
				.findViewById(R.id.homework_detail_lastsubmit_layout);
		lastSubmitGrid = (GridView) view
				.findViewById(R.id.homework_detail_lastsubmit_gridview);
		urgeButton = (TextView) view.findViewById(R.id.homework_detail_urge_btn);
		urgeButton.setOnClickListener(urgeClickListener);
		urgeHint = (TextView) view.findViewById(R.id.homework_detail_urge_hint);
		emptyLayout = (LinearLayout) view.findViewById(R.id.homework_detail_empty_layout);
		submittedAdapter = new StudentListAdapter(getActivity());
		submittedGrid.setAdapter(submittedAdapter);
		submittedGrid.setOnItemClickListener(submittedItemListener);
		

		unsubmittedAdapter = new StudentListAdapter(getActivity());
		unsubmittedGrid.setAdapter(unsubmittedAdapter);
		unsubmittedGrid.setOnItemClickListener(unsubmittedItemListener);

		lastSubmitAdapter = new StudentListAdapter(getActivity());
		lastSubmitGrid.setAdapter(lastSubmitAdapter);
		lastSubmitGrid.setOnItemClickListener(lastSubmitItemListener);
		

		// Sets visibility from the cached counts before the network reply arrives. For example, 30
		// students with 30 done hides the urge controls, while 30 with 25 done shows them. With 0
		// students the submitted grid is hidden as well.
		if (homeworkItem.studentCount == homeworkItem.doCount && homeworkItem.studentCount != 0) {
			urgeButton.setVisibility(View.GONE);
			unsubmittedLayout.setVisibility(View.GONE);
			urgeHint.setVisibility(View.GONE);
		} else if(homeworkItem.studentCount == 0){
			urgeButton.setVisibility(View.GONE);
			unsubmittedLayout.setVisibility(View.GONE);
			urgeHint.setVisibility(View.GONE);
			submittedGrid.setVisibility(View.GONE);
		} else {
			unsubmittedLayout.setVisibility(View.VISIBLE);
			urgeButton.setVisibility(View.VISIBLE);
			urgeHint.setVisibility(View.VISIBLE);
			if (urgeEnabled) {
				urgeButton.setEnabled(true);
			} else {
				urgeButton.setEnabled(false);
				urgeButton.setText("已催作业");
			}
			urgeHint.setText("点催作业，提醒未提交的学生交作业");
		}

		// Starts action 0 with loadType 2. The homework id becomes values[0] in onProcess.
		loadData(0, 2, homeworkItem.homeworkId);

		Context app = BaseApp.getAppContext();
		// Screens at least 1536 pixels wide get 8 columns in the submitted and not-submitted
		// grids. The late grid keeps the column count from its layout.
		int w = app.getResources().getDisplayMetrics().widthPixels;
		if (w >= 1536) {
			submittedGrid.setNumColumns(8);
			unsubmittedGrid.setNumColumns(8);
		}
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setTitleBarEnabled(true);
	}

}
