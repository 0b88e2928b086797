/*
 * Lists knowledge points with pull-to-refresh and opens the questions of a chosen point.
 * loadKnowledgeList starts either action 2, a normal fetch through HttpProvider.get, or action 3,
 * a fetch through getNoCache. onProcess builds the same per-user URL for both and returns null for
 * any other action. After action 3 succeeds or fails, a follow-up action-2 load is started.
 * showChapterDialog lists a section's children in a dialog whose clicks go to a
 * KnowledgeSectionClickListener, and openKnowledgeQuestions opens the question list for one node.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.KnowledgeTreeInfo;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.HomeworkWebListFragment;
import com.cyvorio.teacher.modules.homework.adapter.KnowledgeAdapter;

/**
 * 按知识点选题
 */
public class AssignKnowledgeFragment extends BaseAssignPageFragment {

    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    KnowledgeAdapter knowledgeAdapter;
    AdapterView.OnItemClickListener itemClickListener = new KnowledgeItemClickListener(this);
    /**
     * At most one chapter dialog is kept; a showing one is dismissed before another is built.
     */
    private Dialog chapterDialog;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new KnowledgeRefreshListener(this);

    void showChapterDialog(SectionNode section) {
        if (chapterDialog != null && chapterDialog.isShowing()) {
            chapterDialog.dismiss();
        }
        // A section without children shows a toast and builds no dialog.
        if (section.children == null || section.children.size() == 0) {
            Toast.makeText(getActivity(), "暂无题目", Toast.LENGTH_LONG).show();
            return;
        }
        chapterDialog = DialogFactory.createCommonListDialog(getActivity(),
                section.sectionName, section.children, new KnowledgeSectionClickListener(this, section));
        chapterDialog.show();
    }

    /**
     * Only a node with questionCount above 0 opens HomeworkWebListFragment, passing choose type 1,
     * its id, and its name as the title. In every case the chapter dialog is dismissed afterwards.
     */
    void openKnowledgeQuestions(SectionNode note) {
        if (note.questionCount > 0) {
            Bundle args = new Bundle();
            args.putInt("mChooseType", 1);
            args.putString("knownId", note.sectionId);
            args.putString("title", note.sectionName);
            HomeworkWebListFragment f = (HomeworkWebListFragment) Fragment.instantiate(getActivity(),
                    HomeworkWebListFragment.class.getName(), args);
            showFragment(f);
        } else {
            Toast.makeText(getActivity(), "暂无题目", Toast.LENGTH_LONG).show();
        }
        if (chapterDialog != null) {
            chapterDialog.dismiss();
        }
    }

    final void loadKnowledgeList(boolean refresh) {
        if (refresh) {
            // Both actions pass "0" as params[0], which onProcess does not read.
            loadData(3, 2, "0");
        } else {
            loadData(2, 2, "0");
        }
    }

    @Override
    public ResponseResult onProcess(int actionType, int tag, Object... params) {
        KnowledgeTreeInfo response = null;
        if (actionType == 2) {
            String url = TeacherApiUrls.getKnowledgeListUrl(AccountHelper.getCurrentUserId());
            response = new KnowledgeTreeInfo();
            response = new HttpProvider().get(url, response, -1L);
        } else if (actionType == 3) {
            String url = TeacherApiUrls.getKnowledgeListUrl(AccountHelper.getCurrentUserId());
            response = new KnowledgeTreeInfo();
            response = new HttpProvider().getNoCache(url, response);
        }
        return response;
    }

    @Override
    public void onPreAction(int actionType, int tag) {
        super.onPreAction(actionType, tag);
        // During a swipe refresh the layout's own spinner already shows progress, so the full
        // loading view is skipped.
        if (!refreshLayout.isRefreshing()) {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
        }
    }

    @Override
    public void onGet(int actionType, int tag, ResponseResult webModelResult) {
        super.onGet(actionType, tag, webModelResult);
        showContent();
        // The spinner is stopped for every result. After a refresh, the action-2 load is started
        // at once, so the list is shown again when that load's result comes in.
        refreshLayout.setRefreshing(false);
        if (actionType == 3) {
            loadKnowledgeList(false);
        }
        // Failure, an empty tree and a non-empty tree each get their own outcome; only a non-empty
        // tree reaches the adapter.
        if (webModelResult == null
                || !webModelResult.isAvailable()) {
            getEmptyView().showEmpty("获取知识点失败");
        } else if (((KnowledgeTreeInfo) webModelResult).knowledgeTree.size() > 0) {
            knowledgeAdapter.setData(((KnowledgeTreeInfo) webModelResult).knowledgeTree);
        } else {
            getEmptyView().showEmpty("暂无章节");
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_section_knownlege, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.student_list);
        knowledgeAdapter = new KnowledgeAdapter(getActivity());
        listView.setAdapter(knowledgeAdapter);
        listView.setOnItemClickListener(itemClickListener);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.student_refreshlayout);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_base));

        // Posted with a 500 ms delay instead of being run here, so it runs only after view
        // creation has finished.
        TaskScheduler.postDelayed(new KnowledgeRefreshRunnable(this), 500L);
    }

    @Override
    public void onFail(int actionType, int tag, ResponseResult webModelResult) {
        // A failed refresh is not reported and falls back to a normal action-2 load instead; other
        // failures go to the default handling.
        if (actionType == 3) {
            loadKnowledgeList(false);
        } else {
            super.onFail(actionType, tag, webModelResult);
        }
    }
}
