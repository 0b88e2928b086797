/*
 * Lists the chapters of the teaching aid stored in preferences and opens a chapter's questions or
 * sub-chapters when tapped. With a stored aid id, loadAssistInfo first loads chapters from cache
 * (action 3). When that pass succeeds or fails, it loads them again from the network (action 2),
 * so cached data is replaced by fresh data. Without an id, an empty view prompts the teacher to
 * choose an aid. A local broadcast receiver for the material-changed action is registered with the
 * view and removed in onDestroyViewImpl.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.GrammarListResult;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.HomeworkWebListFragment;
import com.cyvorio.teacher.modules.homework.adapter.KnowledgeAdapter;

public class AssignRefenenceFragment extends BaseAssignPageFragment {

	private RelativeLayout sectionBookLayout;

	private TextView sectionBookText;
	private ListView referenceListView;
	private SwipeRefreshLayout refreshLayout;

	KnowledgeAdapter referenceAdapter;

	private Dialog referenceDialog;

	private BroadcastReceiver assistChangeReceiver = new MaterialChangedReceiver(this);
	/**
	 * With no aid stored, publisher selection opens. Otherwise material selection opens directly,
	 * passing the stored teachValue and teachName as the publisherid and publisher arguments it
	 * reads.
	 */
	void openSelectAssist() {
		if (TextUtils.isEmpty(PrefsUtil.getString("assistValue"))) {
			AssignSelectPublisherFragment fragment = (AssignSelectPublisherFragment) Fragment
					.instantiate(getActivity(),
							AssignSelectPublisherFragment.class.getName(), null);
			showFragment(fragment);
		} else {
			String publisherid = PrefsUtil.getString("teachValue");
			String publisher = PrefsUtil.getString("teachName");
			Bundle bundle = new Bundle();
			bundle.putString("publisherid", publisherid);
			bundle.putString("publisher", publisher);
			AssignSelectMaterialFragment materialfragment = (AssignSelectMaterialFragment) Fragment
					.instantiate(getActivity(), AssignSelectMaterialFragment.class.getName(),
							bundle);
			showFragment(materialfragment);
		}
	}

    private SwipeRefreshLayout.OnRefreshListener refreshListener  = new ReferenceRefreshListener(this);

	/**
	 * Any previous dialog is dismissed first. A chapter with no children only shows a toast.
	 * Otherwise its children are listed in a dialog titled with the chapter name, and
	 * ReferenceBookItemClick is given both this fragment and the chapter.
	 */
	void showSectionDialog(final SectionNode sectionNode) {
		if (referenceDialog != null && referenceDialog.isShowing()) {
			referenceDialog.dismiss();
		}

		if (sectionNode.children == null || sectionNode.children.size() == 0) {
			Toast.makeText(getActivity(), "暂无题目", Toast.LENGTH_LONG).show();
			return;
		}

		referenceDialog = DialogFactory.createCommonListDialog(getActivity(),
				sectionNode.sectionName, sectionNode.children,
				new ReferenceBookItemClick(this, sectionNode));
		referenceDialog.show();
	}

	/**
	 * Does nothing once the fragment has no activity. A chapter with questionCount 0 shows a
	 * toast. Otherwise a web question list opens with choose type 0, the stored aid id, the
	 * chapter id, and the chapter name as its title. The section dialog is dismissed in both
	 * cases.
	 */
	void openSectionQuestions(SectionNode sectionNode) {
		if (getActivity() != null) {
			if (sectionNode.questionCount != 0) {
				Bundle bundle = new Bundle();
				bundle.putInt("mChooseType", 0);
				bundle.putString("assistId",
						PrefsUtil.getString("assistValue"));
				bundle.putString("sectionId", sectionNode.sectionId);
				bundle.putString("title", sectionNode.sectionName);
				HomeworkWebListFragment homeworkWebListFragment = (HomeworkWebListFragment) Fragment
						.instantiate(getActivity(),
								HomeworkWebListFragment.class.getName(),
								bundle);
				showFragment(homeworkWebListFragment);
			} else {
				Toast.makeText(getActivity(), "暂无题目", Toast.LENGTH_LONG).show();
			}
			if (referenceDialog != null) {
				referenceDialog.dismiss();
			}
		}
	}

	/**
	 * Empty state with a choose-aid button handled by ReferenceErrorRetryListener.
	 */
	private void showEmptyView(String message) {
		((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView()
		.showEmpty(R.drawable.icon_empty_homework, message, "", "选择教辅",
				new ReferenceErrorRetryListener(this));
	}

    ListView.OnItemClickListener itemClickListener = new ReferenceListItemClick(this);

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_assign_reference, null);
	}

	/**
	 * Action 3 reads the chapter URL through the cache and action 2 fetches it with get; both take
	 * the aid id as the first parameter. Any other action returns null.
	 */
	@Override
	public ResponseResult onProcess(int type, int loadType,
			Object... objects) {
		if (type == 3) {
			String url = TeacherApiUrls.getTeachingAssistCourseSectionUrl(AccountHelper.getCurrentUserId(),
					(String) objects[0]);
			HttpProvider request = new HttpProvider();
			GrammarListResult result = request.getCached(
					url, new GrammarListResult());
			return result;
		} else if (type == 2) {
			String url = TeacherApiUrls.getTeachingAssistCourseSectionUrl(AccountHelper.getCurrentUserId(),
					(String) objects[0]);
			HttpProvider request = new HttpProvider();
			GrammarListResult result = request.get(
					url, new GrammarListResult(),
					-1l);
			return result;
		}
		return null;
	}

	@Override
	public void onPreAction(int type, int loadType) {
        super.onPreAction(type, loadType);
        // The full-page loader is skipped during pull-to-refresh, since the swipe spinner already
        // shows progress.
        if (!refreshLayout.isRefreshing())
            ((TeacherFragmentHelper) getUIFragmentHelper()).
                    getLoadingView().showLoading();
	}

	@Override
	public void onGet(int type, int loadType, ResponseResult result) {
        super.onGet(type, loadType, result);
		showContent();
		refreshLayout.setRefreshing(false);
		// The network pass starts before the cached result is checked, so it runs even when the
		// cache held no chapters.
		if (type == 3) {
			loadAssistInfo(false);
		}
		// A null or failed result and an empty chapter list each show the empty view, with
		// different messages; only a non-empty list reaches the adapter.
		if (result != null && result.isSuccess()) {
			if (((GrammarListResult) result).sections.size() == 0) {
				showEmptyView("暂无章节");
			} else {
				referenceAdapter
						.setData(((GrammarListResult) result).sections);
			}
		} else {
			showEmptyView("获取章节失败");
		}
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
		IntentFilter intentFilter = new IntentFilter(
				"com.cyvorio.material.changed");
		BroadcastUtils.registerLocal(assistChangeReceiver, intentFilter);

		sectionBookLayout = (RelativeLayout) view
				.findViewById(R.id.section_book_select);
		sectionBookText = (TextView) view
				.findViewById(R.id.section_book_select_txt);

		referenceListView = (ListView) view
				.findViewById(R.id.assisgn_reference_list);
		referenceAdapter = new KnowledgeAdapter(getActivity());
		referenceListView.setAdapter(referenceAdapter);
		referenceListView.setOnItemClickListener(itemClickListener);

		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.assisgn_reference_refreshlayout);
		refreshLayout.setOnRefreshListener(refreshListener);
		refreshLayout.setColorSchemeColors(getResources().getColor(
				R.color.color_base));

		sectionBookLayout.setOnClickListener(new ReferenceRetryListener(this));

		// Cache-first load when the view appears.
		loadAssistInfo(true);
	}

    /**
     * true reads from cache and false from the network. The book bar becomes visible when a name
     * is stored, and its text is set even if the name is empty. Exceptions are printed and
     * swallowed.
     */
    public void loadAssistInfo(boolean loadCacheFirst) {
		try {
			String assistId = PrefsUtil
					.getString("assistValue");
			String assistName = PrefsUtil
					.getString("assistName");
			if (!TextUtils.isEmpty(assistName)) {
				sectionBookLayout.setVisibility(View.VISIBLE);
			}
			sectionBookText.setText(assistName);
			if (!TextUtils.isEmpty(assistId)) {
				if (loadCacheFirst) {
					loadData(3, 2, assistId);
				} else {
					loadData(2, 2, assistId);
				}
			} else {
				sectionBookLayout.setVisibility(View.GONE);
				showEmptyView("还没有选择教辅呢~");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFail(int type, int loadType, ResponseResult result) {
        // A failed cached read falls back to the network, and a failed network read shows the
        // error view. The refresh spinner is stopped in every case.
        if (type == 3) {
            loadAssistInfo(false);
        } else if (type == 2) {
            showEmptyView("获取章节失败");
        }
        refreshLayout.setRefreshing(false);
	}

	@Override
	public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        BroadcastUtils.unregisterLocal(assistChangeReceiver);
	}
}
