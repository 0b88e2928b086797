/*
 * Shows the current teacher's textbook list to choose from, loaded from the textbook URL for that
 * user. Creating the view registers a local receiver for material-changed broadcasts, which
 * onDestroyViewImpl unregisters, and posts PublisherDelayedRunnable to run after 200 ms. Action 1
 * fetches with HttpProvider.get and action 3 with getNoCache. A usable action 3 result is shown
 * and then followed by an action 1 load, and an empty or failed action 3 falls back to action 1.
 * Only an action 1 that fails or returns no textbooks shows the empty view.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.TeachingTreeResponse;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择教材
 */
public class AssignSelectPublisherFragment extends BaseUIFragment {
	
	private ListView listView;
	private PublisherAdapter publisherAdapter;
	/**
	 * Built with the fragment, so the same instance is registered in onViewCreatedImpl and
	 * unregistered in onDestroyViewImpl.
	 */
	private BroadcastReceiver materialChangeReceiver = new PublisherMaterialChangedReceiver(this);
	private TeachingTreeResponse publisherData;
	/**
	 * Starts as an empty list in onCreateImpl and is replaced by the teachings list of the latest
	 * usable response.
	 */
	List publishers;
	
	private AdapterView.OnItemClickListener itemClickListener = new PublisherItemClickListener(this);

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		getTitleBar().setTitle("选择教材");
		return View.inflate(getActivity(), R.layout.layout_assign_publisher_setting, null);
	}
	
	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		publishers = new ArrayList();
	}
	
	@Override
	public void onDestroyViewImpl() {
		super.onDestroyViewImpl();
		BroadcastUtils.unregisterLocal(materialChangeReceiver);
	}
	
	@Override
	public void onViewCreatedImpl(View view, Bundle bundle) {
		super.onViewCreatedImpl(view, bundle);
		IntentFilter filter = new IntentFilter("com.cyvorio.material.changed");
		BroadcastUtils.registerLocal(materialChangeReceiver, filter);
		listView = (ListView) view.findViewById(R.id.assign_setting_listview);
		publisherAdapter = new PublisherAdapter(this, getActivity());
		listView.setAdapter(publisherAdapter);
		listView.setOnItemClickListener(itemClickListener);
		TaskScheduler.postDelayed(new PublisherDelayedRunnable(this), 200L);
	}
	
	/**
	 * Does nothing until publisherData holds a non-null teachings list. With reload true, the list
	 * is shown first and then an action 1 request is started.
	 */
	private void updatePublishers(boolean reload) {
		if (publisherData != null && publisherData.teachings != null) {
			publishers = publisherData.teachings;
			publisherAdapter.setItems(publishers);
			if (reload) {
				loadData(1, 2);
			}
		}
	}
	
	@Override
	public ResponseResult onProcess(int action, int pageNo, Object... params) {
		// Stays null unless the request result is usable; any action other than 1 or 3 also
		// returns null.
		ResponseResult responseResult = null;
		if (action == 1) {
			String url = TeacherApiUrls.getTeachmaterialTextbookUrl(AccountHelper.getCurrentUserId());
			TeachingTreeResponse result = new TeachingTreeResponse();
			result = new HttpProvider().get(url, result, -1L);
			if (result.isAvailable()) {
				responseResult = result;
			}
		} else if (action == 3) {
			// Builds the same URL as action 1; only the fetch call differs between the two
			// actions.
			String url = TeacherApiUrls.getTeachmaterialTextbookUrl(AccountHelper.getCurrentUserId());
			TeachingTreeResponse result = new TeachingTreeResponse();
			result = new HttpProvider().getNoCache(url, result);
			if (result.isAvailable()) {
				responseResult = result;
			}
		}
		return responseResult;
	}
	
	@Override
	public void onPreAction(int action, int pageNo) {
		super.onPreAction(action, pageNo);
		((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
	}
	
	@Override
	public void onGet(int action, int pageNo, ResponseResult result) {
		super.onGet(action, pageNo, result);
		// Content is shown before the result is checked, so an empty result then replaces it with
		// the empty view.
		showContent();
		if (action == 1) {
			if (result.isAvailable() && ((TeachingTreeResponse) result).teachings != null
					&& ((TeachingTreeResponse) result).teachings.size() > 0) {
				publisherData = (TeachingTreeResponse) result;
				// False shows the list without starting another request; a teachings list of size
				// zero counts as empty and never reaches this point.
				updatePublishers(false);
			} else {
				((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty(1, "暂无教辅");
			}
		} else if (action == 3) {
			if (result.isAvailable() && ((TeachingTreeResponse) result).teachings != null
					&& ((TeachingTreeResponse) result).teachings.size() > 0) {
				publisherData = (TeachingTreeResponse) result;
				// True shows the fresh list and then requests action 1 again.
				updatePublishers(true);
			} else {
				loadData(1, 2);
			}
		}
	}
	
	@Override
	public void onFail(int action, int pageNo, ResponseResult result) {
		// A failed action 3 request retries through action 1, so only an action 1 failure reaches the
		// empty view.
		if (action == 3) {
			loadData(1, 2);
		} else {
			((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty(1, "暂无教辅");
		}
	}
}
