/*
 * Lets the teacher pick a teaching aid under the publisher passed in the arguments, showing that
 * publisher's aids in an expandable list. The previously chosen book and aid are restored from
 * preferences in onCreateImpl. Data comes from one textbook-tree URL, read from cache with action
 * 3 and from the network with action 1. A cached hit is shown and then refreshed; a cache miss or
 * failure goes straight to the network. A local broadcast receiver for publisher changes is
 * registered in onViewCreatedImpl and removed in onDestroyViewImpl.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.solsabex.framework.utils.ScreenUtils;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.TeachingNode;
import com.cyvorio.teacher.base.bean.TeachingTreeResponse;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

import java.util.List;

public class AssignSelectMaterialFragment extends BaseUIFragment {

	List publisherList;

	List teachingAidGroups;

	ExpandableListView expandableListView;

	String publisherId;

	String publisherName;

	TeachingNode selectedAssist;

	TeachingNode selectedBook;

	List assistList;

	/**
	 * Last successful tree response; applyMaterialData reads its publishers and assistants.
	 */
	private TeachingTreeResponse materialData;

	MaterialExpandableAdapter materialAdapter;


	private BroadcastReceiver publisherChangeReceiver = new PublisherChangedReceiver(this);

	/**
	 * Each selection is rebuilt only when both its name and its value are non-empty; otherwise the
	 * field stays null.
	 */
	private void restoreSelection() {
		String bookName = PrefsUtil
				.getString("bookName");
		String bookValue = PrefsUtil
				.getString("bookValue");

		String assistName = PrefsUtil.getString("assistName");
		String assistValue = PrefsUtil.getString("assistValue");

		if (!TextUtils.isEmpty(bookValue) && !TextUtils.isEmpty(bookName)) {
			selectedBook = new TeachingNode();
			selectedBook.setValue(bookValue);
			selectedBook.setName(bookName);
		}

		if (!TextUtils.isEmpty(assistValue) && !TextUtils.isEmpty(assistName)) {
			selectedAssist = new TeachingNode();
			selectedAssist.setName(assistName);
			selectedAssist.setValue(assistValue);

		}
	}

	ExpandableListView.OnGroupClickListener groupClickListener = new MaterialGroupClickListener(this);
	ExpandableListView.OnChildClickListener childClickListener = new MaterialChildClickListener(this);

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		getTitleBar().setTitle("选择教辅");
		return View.inflate(getActivity(),
				R.layout.layout_assign_materials_setting, null);
	}

	/**
	 * Each action returns the parsed response only if it reports success; any other case returns
	 * null.
	 */
	@Override
	public ResponseResult onProcess(int type, int loadType,
			Object... objects) {

		if (type == 1) {
			String url = TeacherApiUrls.getTeachmaterialTextbookUrl(AccountHelper
					.getCurrentUserId());
			HttpProvider request = new HttpProvider();
			TeachingTreeResponse result = request.get(url,
					new TeachingTreeResponse(), -1L);
			if (result.isSuccess()) {
				return result;
			}
		} else if (type == 3) {
			String url = TeacherApiUrls.getTeachmaterialTextbookUrl(AccountHelper
					.getCurrentUserId());
			HttpProvider request = new HttpProvider();
			TeachingTreeResponse result = request.getCached(url,
					new TeachingTreeResponse());
			if (result.isSuccess()) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Shows the children of the publisher whose value equals publisherId. With publishers p1 and
	 * p2 and publisherId p2, only p2's aids reach the adapter, and an empty child list shows the
	 * no-aids view. If no publisher matches, the adapter is left unchanged. flag true, used after
	 * a cached hit, starts a network reload.
	 */
	private void applyMaterialData(boolean flag) {
		if (materialData != null && materialData.teachings != null) {
			publisherList = materialData.teachings;
			teachingAidGroups = materialData.assistants;
			for (TeachingNode p : (List<TeachingNode>) publisherList) {
				if (!TextUtils.isEmpty(publisherId)
						&& p.getValue().equals(publisherId)) {
					assistList = p.children;
					if (assistList.size() > 0) {
						materialAdapter.setGroups(assistList);
						materialAdapter.notifyDataSetChanged();
					} else {
						((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView()
						.showEmpty(1, "暂无教辅");
					}
				}
			}

			if (flag) {
				loadData(1, 2);
			}
		}
	}

	@Override
	public void onPreAction(int type, int loadType) {
		super.onPreAction(type, loadType);
		((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView()
		.showLoading();
	}

	@Override
	public void onGet(int type, int loadType, ResponseResult result) {
		super.onGet(type, loadType, result);
		showContent();
		if (type == 1) {
			// A network result with no publishers is shown as empty.
			if (result.isSuccess()
					&& ((TeachingTreeResponse) result).teachings != null
					&& ((TeachingTreeResponse) result).teachings.size() > 0) {
				materialData = (TeachingTreeResponse) result;
				applyMaterialData(false);
			} else {
				((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView()
				.showEmpty(1, "暂无教辅");
			}
		} else if (type == 3) {
			// A cached result without publishers falls through to a network load rather than an
			// empty view.
			if (result.isSuccess()
					&& ((TeachingTreeResponse) result).teachings != null
					&& ((TeachingTreeResponse) result).teachings.size() > 0) {
				materialData = (TeachingTreeResponse) result;
				applyMaterialData(true);
			} else {
				loadData(1, 2);
			}
		}
	}

	@Override
	public void onFail(int type, int loadType, ResponseResult result) {
		// Only the cached read has a fallback; a failed network read shows the no-aids view.
		if (type == 3) {
			loadData(1, 2);
		} else {
			((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty(1, "暂无教辅");
		}
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		restoreSelection();
		setSlideable(true);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		// Without arguments, publisherId and publisherName stay null, so applyMaterialData matches
		// nothing and the title button gets a null label.
		Bundle argment = getArguments();
		if (argment != null) {
			publisherId = argment.getString("publisherid");
			publisherName = argment.getString("publisher");
		}
		((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar()
				.setRightMoreTxtWidth(ScreenUtils.dpToPx(getActivity(), 130.0F));
		((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar()
				.setRightButton(publisherName,
				new MaterialNextClickListener(this));
		IntentFilter intentFilter = new IntentFilter(
				"cation_publisher_changed");
		BroadcastUtils.registerLocal(publisherChangeReceiver, intentFilter);

		expandableListView = (ExpandableListView) view
				.findViewById(R.id.assign_materials_listview);
		materialAdapter = new MaterialExpandableAdapter(this,
				getActivity());
		expandableListView.setAdapter(materialAdapter);
		expandableListView.setOnGroupClickListener(groupClickListener);
		expandableListView.setOnChildClickListener(childClickListener);
		// The first load is not started here but posted 200 ms later through
		// MaterialDelayedRefreshRunnable.
		TaskScheduler.postDelayed(new MaterialDelayedRefreshRunnable(this), 200L);
	}

	@Override
	public void onDestroyViewImpl() {
		super.onDestroyViewImpl();
		BroadcastUtils.unregisterLocal(publisherChangeReceiver);
	}
}
