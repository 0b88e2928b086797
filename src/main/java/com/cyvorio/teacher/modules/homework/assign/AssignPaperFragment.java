/*
 * Shows a list of exam papers that can be filtered by zone, question type and year, each picked
 * from a dropdown popup. Loading is chained through onProcess and onGet: cached filters (type 4)
 * lead to cached papers (type 5), which then trigger a network fetch of the filters (type 2) and
 * then of the papers (type 3). A failed cached step jumps straight to the network filters. The
 * options in filterData and the current selections drive both the popup contents and the ids sent
 * with each paper request, while paperData feeds the list adapter. A filter change always goes to
 * the network as type 3 with state 2.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.HomeworkFilterOptions;
import com.cyvorio.teacher.base.bean.FilterItem;
import com.cyvorio.teacher.base.bean.ItemInfo;
import com.cyvorio.teacher.base.bean.PaperListInfo;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.HomeworkWebListFragment;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.common.AccountHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 布置名卷页面
 *
 */
public class AssignPaperFragment extends BaseAssignPageFragment {

	private View zoneLayout;
	private View questionTypeLayout;
	private View timeLayout;
	ImageView zoneArrow;
	ImageView questionTypeArrow;
	ImageView timeArrow;
	TextView zoneTitle;
	TextView typeTitle;
	TextView timeTitle;

	private ListView listView;

	/**
	 * At most one popup is held here; showPopup dismisses the previous one before replacing it.
	 */
	PopupWindow popupWindow;

	PaperListAdapter paperAdapter;
	
	private void refreshPaperList() {
		
		// Does nothing until a paper response has arrived, so the adapter's items are left
		// unchanged while paperData is null.
		if(paperData == null){
			return;
		}
		
		paperAdapter.setItems(paperData.paperList);
	}

	/**
	 * Each selection stays null until the user picks a value, and requests then send "0" for it,
	 * the same id the fallback 全部 items use.
	 */
	private FilterItem selectedZone, selectedType, selectedTime;
	private HomeworkFilterOptions filterData;
	private PaperListInfo paperData;

	/**
	 * The dismiss listener is attached after the popup is shown; selectIndex marks the highlighted
	 * row.
	 */
	private void showPopup(View parentView, List<String> items, final int filterKind, final int selectIndex) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = DialogFactory.createPaperFilterPopupWithLevel(getActivity(), selectIndex, items,
				new AssignPaperPopupItemClickListener(this, filterKind), new PaperCancelClickListener(this));
		popupWindow.showAsDropDown(parentView);
		popupWindow.setOnDismissListener(new PaperPopupDismissListener(this));
	}

	/**
	 * Tags which filter a popup serves, so applyFilter knows which selection and title to update.
	 */
	private final int zoneFilterKind = 0;
	private final int typeFilterKind = 1;
	private final int timeFilterKind = 2;
	
	/**
	 * A position outside the option list yields a made-up 全部 item with id "0". Example: yearList
	 * has 3 entries and position is 3, so selectedTime.year becomes "0" and the title shows 全部.
	 * The other two filters keep their earlier selections, and all three ids go into a network
	 * request.
	 */
	void applyFilter(int filterKind, int position) {
		if (filterData == null) {
			return;
		}
		if (filterKind == timeFilterKind) {
			if (filterData.yearList != null && position < filterData.yearList.size()) {
				selectedTime = filterData.yearList.get(position);
			} else {
				selectedTime = new FilterItem();
				selectedTime.year = "0";
			}
			if (selectedTime.year.equals("0")) {
				timeTitle.setText("全部");
			} else {
				timeTitle.setText(selectedTime.year);
			}
		}else if (filterKind == zoneFilterKind) {
			if (filterData.cityList != null && position < filterData.cityList.size()) {
				selectedZone = filterData.cityList.get(position);
			} else {
				selectedZone = new FilterItem();
				selectedZone.id = "0";
				selectedZone.name = "全部";
			}
			zoneTitle.setText(selectedZone.name);
		}else if (filterKind == typeFilterKind) {
			if (filterData.typeList != null && position < filterData.typeList.size()) {
				selectedType = filterData.typeList.get(position);
			} else {
				selectedType = new FilterItem();
				selectedType.typeId = "0";
				selectedType.typeName = "全部";
			}
			typeTitle.setText(selectedType.typeName);
		}
		// State 2 makes onPreAction show the loading view even when papers are already displayed.
		requestPapers(false, selectedType != null ? selectedType.typeId : "0", selectedZone != null ? selectedZone.id : "0",
				selectedTime != null ? selectedTime.year : "0", 2);
	}

	/**
	 * 显示区域菜单
	 */
	void showZoneMenu(View parentView) {
		// A single option leaves nothing to choose, so only two or more open a popup. curchoice is
		// the index whose id matches the current selection and defaults to 0. Example: ids [0, 5]
		// with selectedZone id 5 give curchoice 1.
		if (filterData != null && filterData.cityList.size() > 1) {
			List<String> zones = new ArrayList<String>();
			int curchoice = 0;
			for (FilterItem year : filterData.cityList) {
				if (selectedZone != null && year.id.equals(selectedZone.id)) {
					curchoice = zones.size();
				}
				zones.add(year.name);
			}
			// Arrow and title switch to the highlighted look while the popup is open.
			zoneArrow.setImageResource(R.drawable.icon_assign_paper_up);
			zoneTitle.setTextColor(getActivity().getResources().getColor(R.color.color_base));
			showPopup(parentView, zones, zoneFilterKind, curchoice);
		} else {
			ToastUtils.showShortToast(getActivity(), "暂无名卷");
		}
	}

	/**
	 * 显示题型
	 */
	final void showTypeMenu(View parentView) {
		// Works like the zone menu, but matches on typeId and labels rows with typeName.
		if (filterData != null && filterData.typeList.size() > 1) {
			List<String> types = new ArrayList<String>();
			int curchoice = 0;
			for (FilterItem year : filterData.typeList) {
				if (selectedType != null && year.typeId.equals(selectedType.typeId)) {
					curchoice = types.size();
				}
				types.add(year.typeName);
			}
			questionTypeArrow.setImageResource(R.drawable.icon_assign_paper_up);
			typeTitle.setTextColor(getActivity().getResources().getColor(R.color.color_base));
			showPopup(parentView, types, typeFilterKind, curchoice);
		} else {
			ToastUtils.showShortToast(getActivity(), "暂无名卷");
		}
	}

	/**
	 * 显示时间
	 */
	final void showTimeMenu(View parentView) {
		if (filterData != null && filterData.yearList.size() > 1) {
			List<String> times = new ArrayList<String>();
			int curchoice = 0;
			for (FilterItem year : filterData.yearList) {
				if (selectedTime != null && year.year.equals(selectedTime.year)) {
					curchoice = times.size();
				}
				// Year "0" is the all-years entry and is shown as 全部, the same title applyFilter
				// sets.
				if (year.year.equals("0")) {
					times.add("全部");
				} else {
					times.add(year.year);
				}
			}
			timeArrow.setImageResource(R.drawable.icon_assign_paper_up);
			timeTitle.setTextColor(getActivity().getResources().getColor(R.color.color_base));
			showPopup(parentView, times, timeFilterKind, curchoice);
		} else {
			ToastUtils.showShortToast(getActivity(), "暂无名卷");
		}
	}
	private void requestPapers(boolean fromCache, String questionTypeID, String zoneID, String timeID, int state){
		// The cached path always uses type 5 with state 2 and ignores the state argument. The
		// network path uses type 3 with the caller's state. The ids go in the order onProcess
		// reads them from objects: type, zone, time.
		if(fromCache){
			loadData(5, 2, questionTypeID, zoneID, timeID);
		}else{
			loadData(3, state, questionTypeID, zoneID, timeID);
		}
	}
	@Override
	public void onPreAction(int type, final int state) {
		// Shows loading on first load, before any papers are shown. Afterwards only a type 3
		// request with state 2, as sent by applyFilter, shows it, so the refresh that follows
		// cached data (state 1) stays silent.
		if (paperData == null) {
			((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
		} else {
			if (type == 3 && state == 2) {
				((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
			}
		}
	}

	@Override
	public void onGet(int type, int state, ResponseResult baseObject) {
		// Clears the loading state before any branch runs.
		showContent();
		if (type == 4) {
			filterData = (HomeworkFilterOptions) baseObject;
			// Cached filters are followed by a cached paper request with all filters at "0".
			requestPapers(true, "0", "0", "0", 1);
		}else if (type == 5) {
			paperData = (PaperListInfo) baseObject;
			refreshPaperList();
			// Once cached papers are on screen, filters are fetched from the network, and that
			// result in turn refetches the papers.
			loadData(2, 2);
		}
		if (type == 2) {
			filterData = (HomeworkFilterOptions) baseObject;
			requestPapers(false, "0", "0", "0", 1);
		}else if (type == 3) {
			paperData = (PaperListInfo) baseObject;
			refreshPaperList();
			// Only an empty network result shows the empty view; cached results never do.
			if(paperData.paperList.size() == 0){
				((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("暂无名卷");
			}
		}
	}

	@Override
	public void onFail(int type, int state, ResponseResult data) {
		// A failed cached read of filters or papers falls back to fetching the filters from the
		// network. Other failures go to the base class.
		if (type == 4) {
			loadData(2, 2);
		}else if (type == 5) {
			loadData(2, 2);
		} else {
			super.onFail(type, state, data);
		}
	}

	@Override
	public ResponseResult onProcess(int type, int operation, Object... objects) {
		if (type == 2 || type == 4) {
			String url = TeacherApiUrls.getPaperFilterUrl(AccountHelper.getCurrentUserId());
			// Type 4 reads the cached filters, type 2 fetches them.
			HomeworkFilterOptions filter = type == 4 ? new HttpProvider().getCached(url, new HomeworkFilterOptions())
					: new HttpProvider().get(url, new HomeworkFilterOptions(), -1L);
			// A response that reports itself unavailable is not returned, so the method ends with
			// null.
			if (filter.isAvailable()) {
				return filter;
			}
		} else if (type == 3 || type == 5) {
			// objects holds the type, zone and time ids in the order requestPapers passes them.
			String url = TeacherApiUrls.getPaperUrl(AccountHelper.getCurrentUserId(), (String) objects[0], (String) objects[1],
					(String) objects[2]);
			PaperListInfo paper = type == 5 ? new HttpProvider().getCached(url, new PaperListInfo())
					: new HttpProvider().get(url, new PaperListInfo(), -1L);
			if (paper.isAvailable()) {
				return paper;
			}
		}
		return null;
	}

	AdapterView.OnItemClickListener itemClickListener = new AssignPaperItemClickListener(this);
	
	void openPaper(ItemInfo itemInfo) {
		// sortIndex is passed on as pageSize. A zero value shows a toast instead of opening the
		// paper.
		if(itemInfo.sortIndex == 0){
			ToastUtils.showShortToast(getActivity(), "暂无题目");
		}else{
			Bundle args = new Bundle();
			// The item's title is sent as paperID and its description as the page title.
			args.putString("paperID", itemInfo.title);
			args.putInt("mChooseType", 2);
			args.putString("title", itemInfo.description);
			args.putInt("pageSize", itemInfo.sortIndex);
			showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), HomeworkWebListFragment.class.getName(), args));
		}
	}
	
	View.OnClickListener clickListener = new AssignPaperClickListener(this);

	@Override
	public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
		super.onViewCreatedImpl(contentView, savedInstanceState);

		zoneLayout = contentView.findViewById(R.id.assign_paper_zone);
		questionTypeLayout = contentView.findViewById(R.id.assign_paper_question_type);
		timeLayout = contentView.findViewById(R.id.assign_paper_time);

		zoneArrow = (ImageView) contentView.findViewById(R.id.assign_paper_zone_img);
		questionTypeArrow = (ImageView) contentView.findViewById(R.id.assign_paper_question_type_img);
		timeArrow = (ImageView) contentView.findViewById(R.id.assign_paper_time_img);
		zoneTitle = (TextView) contentView.findViewById(R.id.assign_paper_zone_title);
		typeTitle = (TextView) contentView.findViewById(R.id.assign_paper_type_title);
		timeTitle = (TextView) contentView.findViewById(R.id.assign_paper_time_title);

		// All three filter bars share one click listener.
		zoneLayout.setOnClickListener(clickListener);
		questionTypeLayout.setOnClickListener(clickListener);
		timeLayout.setOnClickListener(clickListener);

		listView = (ListView) contentView.findViewById(R.id.assign_paper_list);
		paperAdapter = new PaperListAdapter(this, getActivity());
		listView.setAdapter(paperAdapter);
		listView.setOnItemClickListener(itemClickListener);

		// The runnable is posted 500 ms after the views are bound.
		TaskScheduler.postDelayed(new AssignPaperDelayedLoadRunnable(this), 500L);
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		TeacherFragmentHelper helper = (TeacherFragmentHelper)getUIFragmentHelper();
		// The empty view's margin is set on the helper before the layout is inflated.
		helper.getEmptyView().setEmptyMargin(40);
		return View.inflate(getActivity(), R.layout.layout_assign_paper, null);
	}
}
