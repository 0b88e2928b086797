package com.cyvorio.teacher.modules.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.bean.HomeworkListInfo;
import com.cyvorio.teacher.base.bean.HomeworkTaskResult;
import com.cyvorio.teacher.base.bean.RemindInfoResponse;
import com.cyvorio.teacher.base.bean.RemindItem;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.download.DownloadObserver;
import com.cyvorio.teacher.base.download.TaskController;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.DialogActionListener;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.homework.HomeworkOverviewFragment;
import com.cyvorio.teacher.modules.homework.adapter.HomeworkItemListener;
import com.cyvorio.teacher.modules.homework.assign.AssignHomeworkFragment;
import com.cyvorio.teacher.modules.homework.adapter.HomeworkListAdapter;
import com.cyvorio.teacher.modules.homework.submit.RefreshListener;
import com.cyvorio.teacher.modules.homework.submit.SubmitDataSource;
import com.cyvorio.teacher.modules.homework.submit.SubmitManager;
import com.cyvorio.teacher.modules.webactivity.NewTaskActivityFragment;
import com.cyvorio.teacher.widgets.LoadMoreListView;
import com.cyvorio.teacher.widgets.pulltorefresh.OnLoadMoreListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MainHomeworkFragment extends BaseUIFragment
{
	private LoadMoreListView listView;
	HomeworkListAdapter adapter;
	SwipeRefreshLayout refreshLayout;
	private MainFragment parentFragment;
	static int refreshMode = 2;
	static int loadMoreMode = 3;
	private TaskController wbDownloadService;
	private SubmitManager makeHomeworkService;
	private SubmitDataSource messagePushService;
	private View dragHandler;
	Dialog progressDialog;
	Dialog optionDialog;
	private Dialog confirmDialog;
	boolean taskTipsVisible;
	private boolean noMoreData = false;
	
	private BroadcastReceiver refreshReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	loadData(1, refreshMode);
        }
    };
	private DownloadObserver downloadListener = new DownloadObserver() {
		@Override
		public void onDownload(HomeworkInfo downloadEntry) {
			adapter.notifyDataSetChanged();
		}
	};
	
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			refreshLayout.setRefreshing(true);
			loadData(1, refreshMode);
		}
	};
	
	private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			loadData(1, loadMoreMode);
		}
	};
	private HomeworkItemListener itemCallback = new HomeworkItemListener() {
			
		@Override
		public void onHomeworkClicked(final HomeworkItem item) {
			showDeleteConfirm(item);
		}
	};
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle args = new Bundle();
			args.putSerializable("homeworkItem", adapter.getItem(position));
			showFragment(newFragment(getActivity(), HomeworkOverviewFragment.class, args));
		}
	};
	
	RefreshListener messageListener = new RefreshListener() {
		@Override
		public void onRefresh() {
			showHomeworkTaskTips();
		}
	};
	
	void showDeleteConfirm(final HomeworkItem item) {
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		confirmDialog = DialogFactory.createMessageDialog(getActivity(), "提示", "确定", "取消", "确认删除该作业?", new DialogActionListener() {
			@Override
			public void onButtonClick(Dialog dialog, int which) {
				if (which == 0) {
					loadData(4, 0, item.homeworkId);
				}
				dialog.dismiss();
			}
		});
		confirmDialog.show();
	}
	
	@Override
	public View onCreateViewImpl(Bundle bundle)
	{
		getTitleBar().setTitle("作业");
		((TeacherFragmentHelper)getUIFragmentHelper()).getTitleBar().setBackBtnVisible(false);
		return View.inflate(getActivity(), R.layout.layout_main_homework, null);
	}
	
	public void loadData()
	{
		checkHomeworkTask();
		if (parentFragment != null && 
				parentFragment.getCurrentTab() == 1) {
		}
	}
	
	@Override
	public void onPreAction(int action, int pageNo)
	{
		switch (action)
		{
		case 1:
		case 7:
			if (pageNo == loadMoreMode) {
				listView.setLoadStatus(true);
			} else {
				if (!refreshLayout.isRefreshing()) {
					((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading();
				}
			}
			break;
		case 4:
		case 5:
		case 6:
			((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onGet(int action, int pageNo, ResponseResult result)
	{
		super.onGet(action, pageNo, result);
		if (action == 1)
		{
			refreshLayout.setRefreshing(false);
			HomeworkListInfo homeworkList = (HomeworkListInfo) result;
			if (homeworkList != null && homeworkList.homeworkList != null && 
					!homeworkList.homeworkList.isEmpty()) {
				if (pageNo == loadMoreMode) {
					if (adapter.getCount() > 0) {
						if (homeworkList.homeworkList != null 
								&& !homeworkList.homeworkList.isEmpty()) {
							adapter.addItems(homeworkList.homeworkList);
						}
					} else {
						adapter.setItems(homeworkList.homeworkList);
					}
				} else {
					adapter.setItems(homeworkList.homeworkList);
				}
				if (homeworkList.homeworkList.size() < 10) {
					noMoreData = true;
					listView.setLoadingFootVisible(false);
				} else {
					listView.setLoadingFootVisible(true);
				}
				listView.setLoadStatus(false);
			} else {
				if (adapter.getCount() > 0) {
					if (pageNo == refreshMode) {
						adapter.setItems(null);
						showEmptyState(true);
					} else {
						noMoreData = true;
						listView.setLoadingFootVisible(false);
						listView.setLoadStatus(false);
						showContent();
					}
				} else {
					adapter.setItems(null);
					showEmptyState(true);
				}
			}
		} else if (action == 7) {
			HomeworkListInfo homeworkList = (HomeworkListInfo) result;
			if (homeworkList != null && homeworkList.homeworkList != null && !homeworkList.homeworkList.isEmpty()) {
				adapter.setItems(homeworkList.homeworkList);
			} else {
				showEmptyState(true);
			}
			refreshLayout.setRefreshing(true);
			loadData(1, refreshMode);
		} else {
			if (action == 6) {
				
				ToastUtils.showShortToast(BaseApp.getAppContext(),"重置作业成功");
			} else if (action == 5){
				
				makeHomeworkService.sendGroupMessages((HomeworkTaskResult)result);
			}
			loadData(1, refreshMode);
		}
	}
	
	@Override
	public ResponseResult onProcess(int action, int pageNo, Object... params)
	{
		if (action == 1)
		{
			
			String lastId = "0";
	        if (pageNo == loadMoreMode && adapter != null && adapter.getCount() > 0) {
	        	lastId = adapter.getItem(adapter.getCount() - 1).homeworkId;
	        }
	        String url = TeacherApiUrls.getHomeworkListUrl(AccountHelper.getCurrentUserId(), 
	        		10, (action == 1 ? 0 : 1), lastId);
			return new HttpProvider().get(url, new HomeworkListInfo(), -1L);
		}
		else if (action == 4)
		{
			String url = TeacherApiUrls.getDeleteHomeworkUrl(AccountHelper.getCurrentUserId());
			JSONObject jo = new JSONObject();
			try {
				jo.put("homework_id", (String)params[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String content = jo.toString();
			return TextUtils.isEmpty(content) ? null :  
				new HttpProvider().post(url, content, new ResponseResult());
		}
		else if (action == 6) 
		{
			String url = TeacherApiUrls.getUpdateEndtimeUrl(AccountHelper.getCurrentUserId());
			JSONObject jo = new JSONObject();
			try {
				jo.put("homework_id", (String)params[0]);
				jo.put("end_time", (String)params[1]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String content = jo.toString();
			return TextUtils.isEmpty(content) ? null :
				new HttpProvider().post(url, content, new HomeworkListInfo());
		} else if(action == 5){
			String url = TeacherApiUrls.getReassignHomeworkUrl(AccountHelper.getCurrentUserId());
			JSONObject jo = new JSONObject();
			try {
				jo.put("classids", (String)params[0]);
				jo.put("homework_id", (String)params[1]);
				jo.put("end_time", (String)params[2]);
				jo.put("homework_title", (String)params[3]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String content = jo.toString();
			return TextUtils.isEmpty(content) ? null :
				new HttpProvider().post(url, content, new HomeworkTaskResult());
		} else if(action == 7){
			String url = TeacherApiUrls.getHomeworkListUrl(AccountHelper.getCurrentUserId(),
					10, 0, "0");
	        return new HttpProvider().getCached(url, new HomeworkListInfo());
		}
		return null;
	}
	
	@Override
	public void onCreateImpl(Bundle bundle)
	{
		super.onCreateImpl(bundle);
		setSlideable(false);
	}
	
	@Override
	public void onViewCreatedImpl(View parent, Bundle savedInstanceState)
	{
		super.onViewCreatedImpl(parent, savedInstanceState);
		parentFragment = (MainFragment) getParent();
		wbDownloadService = (TaskController) getActivity().getSystemService("com.cyvorio.wb_downloader");
		wbDownloadService.getListenerGroup().addObserver(downloadListener);
		makeHomeworkService = (SubmitManager) getActivity().getSystemService("com.knownbox.teacher_makehomework");
		messagePushService = (SubmitDataSource) getActivity().getSystemService("com.cyvorio.teacher_messagepushservice");
		messagePushService.getCallbacks().addListener(messageListener);
		refreshLayout = (SwipeRefreshLayout)parent.findViewById(R.id.homework_refreshlayout);
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_base));
		listView = (LoadMoreListView) parent.findViewById(R.id.homework_list);
		adapter = new HomeworkListAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setListener(new HomeworkOperationListener(this));
		listView.setOnItemClickListener(itemClickListener);
		refreshLayout.setOnRefreshListener(refreshListener);
		listView.setOnLastItemVisibleListener(loadMoreListener);
		dragHandler = parent.findViewById(R.id.drag_handler);
		dragHandler.setOnClickListener(new GrammarAssignClickListener(this));
		parent.findViewById(R.id.main_homework_makebtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFragment(newFragment(getActivity(), AssignHomeworkFragment.class, null));
			}
		});
		refreshLayout.setRefreshing(true);
		loadData(7, refreshMode);
		IntentFilter intentFilter =  new IntentFilter();
		intentFilter.addAction("com.cyvorio.teacher_refresh");
		BroadcastUtils.registerLocal(refreshReceiver,intentFilter);
		checkHomeworkTask();
	}
	
	@Override
	public void setVisibleToUser(boolean visible)
	{
		super.setVisibleToUser(visible);
		if (visible) {
			checkHomeworkTask();
		}
	}
	
	public void checkHomeworkTask()
	{
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (parentFragment == null || parentFragment.getCurrentTab() == 1) {
			long lastTime = PrefsUtil.getInstance().getLong(
					"prefs_get_homework_task");
			if (messagePushService != null 
					&& (System.currentTimeMillis() - lastTime > 60000L)) {
				messagePushService.load(getActivity());
				PrefsUtil.getInstance().putLong("prefs_get_homework_task", 
						System.currentTimeMillis());
			}
		}
	}
	
	public void showHomeworkTaskTips()
	{
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (parentFragment != null && 
				parentFragment.getCurrentTab() != 1) {
			return;
		}
		SubmitDataSource messageService = (SubmitDataSource) getActivity().getSystemService("com.cyvorio.teacher_messagepushservice");
		RemindInfoResponse remindInfo = messageService.getResult();
		if (remindInfo != null && remindInfo.isAvailable() && remindInfo.homeworkRemind != null) {
			RemindItem item = remindInfo.homeworkRemind;
			if (item.remind && !TextUtils.isEmpty(remindInfo.homeworkRemind.alert)){
				//有消息弹出
				String eventId = item.eventId;
				String localEventId = PrefsUtil.getString("prefs_homewrok_task_eventid");
				if (eventId.equals(localEventId)) {
					//已保存事件ID一致情况
					int times = PrefsUtil.getInt("prefs_homework_task_times");
					if (times < item.times && 
							!PrefsUtil.getBoolean("prefs_homework_task_tips", false)) {
						PrefsUtil.putInt("prefs_homework_task_times", times + 1);
						showTaskTips(remindInfo);
						taskTipsVisible = true;
					} else {
						taskTipsVisible = false;
					}
				} else {
					//第一个请求
					PrefsUtil.putString("prefs_homewrok_task_eventid", item.eventId);
					PrefsUtil.putInt("prefs_homework_task_times", 0);
					showTaskTips(remindInfo);
					taskTipsVisible = true;
				}
			}else{
				taskTipsVisible = false;
			}
			sendTabTips();
		}
	}
	
	private void showTaskTips(final RemindInfoResponse remindInfo) {
		Bundle args = new Bundle();
		args.putString("url", remindInfo.homeworkRemind.alert);
		NewTaskActivityFragment alert = NewTaskActivityFragment.newFragment(getActivity(),
				NewTaskActivityFragment.class, args, AnimType.ANIM_NONE);
		alert.setCallback(new BaseSubFragment.FragmentResultCallback() {
			@Override
			public void onFragmentClose(int actionId, Bundle result) {
				if (result != null && result.containsKey("status")) {
					taskTipsVisible = false;
				}
				sendTabTips();
			}
		});
		showFragment(alert);
		PrefsUtil.putBoolean("prefs_homework_task_tips", true);
		
	}
	
	/**
	 * 通知tab红点状态的变化
	 */
	final void sendTabTips() {
		if(getParent() == null) {
			return;
		}
		Intent intent = new Intent("action_tab_tips");
        intent.putExtra("type", 1);
        intent.putExtra("visible", taskTipsVisible);
        BroadcastUtils.sendLocal(intent);
	}
	
	@Override
	public void onFail(int action, int pageNo, ResponseResult result)
	{
		switch (action)
		{
		case 1:
			super.onFail(action, pageNo, result);
			refreshLayout.setRefreshing(false);
			showEmptyState(false);
			break;
		case 4:
		case 5:
		case 6:
			showContent();
			Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_LONG).show();
			break;
		case 7:
			loadData(1, refreshMode);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void loadData(int taskId, int mode, Object... params)
	{
		switch (taskId)
		{
		case 1:
			if (mode == loadMoreMode && noMoreData)
			{
				return;
			}
			noMoreData = false;
			break;
		case 4:
			getDialogHelper().dismissAll();
			break;
		default:
			break;
		}
		super.loadData(taskId, mode, params);
	}

	/**
	 * 本页弹出的对话框：操作菜单、删除确认
	 */
	DialogHelper getDialogHelper()
	{
		return new DialogHelper(progressDialog, optionDialog, confirmDialog);
	}

	private void showEmptyState(boolean nodata)
	{
		listView.setLoadStatus(false);
		if (adapter.getCount() > 0) {
			refreshLayout.setRefreshing(false);
			showContent();
		} else {
			String hint = nodata ? "您还没有布置作业" : "没有获取到作业";
			((TeacherFragmentHelper)getUIFragmentHelper()).getEmptyView().showEmpty(R.drawable.icon_empty_homework, hint, "", "布置作业", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dragHandler.performClick();
				}
			});
		}
	}
	
	@Override
	public void onDestroyImpl()
	{
		super.onDestroyImpl();
		wbDownloadService.getListenerGroup().removeObserver(downloadListener);
		messagePushService.getCallbacks().removeListener(messageListener);
		BroadcastUtils.unregisterLocal(refreshReceiver);
		PrefsUtil.putBoolean("prefs_homework_task_tips", false);
		PrefsUtil.getInstance().putLong("prefs_get_homework_task", 0L);
	}

}
