/*
 * Shows the students for one homework question in three grids, grouped as corrected, uncorrected
 * and uncommitted by their isAvailable and isNotRejected flags. The "answers" argument fills the
 * grids first. onProcess for action 0 fetches fresh answers for the current user, question and
 * homework and caches each returned HomeworkInfo in AnswerCache; onGet then stores that result and
 * rebuilds the grids. updateStudentLists lets other code replace the contents of the first two
 * grids. A local broadcast receiver is registered when the view is created and unregistered on
 * destroy.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.AnswerBean;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.database.table.AnswerCache;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看答案page
 * 
 * 
 */
public class CorrectSummaryFragment extends BaseCorrectPageFragment {

    private HomeworkInfo answerItem;
    private AnswerBean answers;

    private StudentListAdapter hasCorrectAdapter;
    private StudentListAdapter uncorrectAdapter;
    private StudentListAdapter uncommitAdapter;

    private GridView hasCorrectGrid;
    private GridView uncorrectGrid;
    private GridView uncommitGrid;

    private View hasCorrectLayout;
    private View uncorrectLayout;
    private View uncommitLayout;

    /**
     * Both must be non-null for onProcess to request anything; they are protected, so subclasses
     * can read them.
     */
    protected QuestionItem questionItem;
    protected HomeworkItem homeworkItem;

    ItemSelectionCallback selectionCallback;


    /**
     * Each grid gets its own listener built with this fragment, created at field initialisation so
     * they exist before onViewCreatedImpl attaches them.
     */
    private AdapterView.OnItemClickListener hasCorrectClickListener = new SummaryItemCheckListener(this);
    private AdapterView.OnItemClickListener uncorrectClickListener = new SummaryItemUncheckListener(this);
    private AdapterView.OnItemClickListener uncommitClickListener = new UnsubmittedItemClickListener(this);

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        View view = View.inflate(getActivity(),
                R.layout.layout_correct_summary, null);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        hasCorrectLayout = view
                .findViewById(R.id.correct_summary_hascorrect_layout);
        hasCorrectGrid = (GridView) view.findViewById(R.id.correct_summary_hascorrect_gridview);
        uncorrectLayout = view
                .findViewById(R.id.correct_summary_uncorrect_layout);
        uncorrectGrid = (GridView) view
                .findViewById(R.id.correct_summary_uncorrect_gridview);
        uncommitLayout = view
                .findViewById(R.id.correct_summary_uncommit_layout);
        uncommitGrid = (GridView) view.findViewById(R.id.correct_summary_uncommit_gridview);
        // Fills the grids from the "answers" argument, which needs the grid and layout views found
        // above, before the click listeners are attached.
        refreshStudentLists();

        hasCorrectGrid.setOnItemClickListener(hasCorrectClickListener);
        uncorrectGrid.setOnItemClickListener(uncorrectClickListener);
        uncommitGrid.setOnItemClickListener(uncommitClickListener);
        // The receiver is registered each time the view is created and unregistered in
        // onDestroyImpl, so the two calls must stay paired.
        IntentFilter filter = new IntentFilter();
        BroadcastUtils.registerLocal(summaryReceiver, filter);

    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setStyle(1);
        setAnimType(AnimType.ANIM_NONE);
        setSlideable(false);
        answers = (AnswerBean) getArguments().getSerializable("answers");
        questionItem = (QuestionItem) getArguments().getSerializable("questionItem");
        homeworkItem = (HomeworkItem) getArguments().getSerializable("homeworkItem");
        answerItem = (HomeworkInfo) getArguments().getSerializable("answerItem");

    }

    @Override
    public HomeworkInfo getAnswerItem() {
        return answerItem;
    }

    public void setSelectionCallback(ItemSelectionCallback callback) {
        this.selectionCallback = callback;
    }

    /**
     * Only action 0 does any work, and every other action returns null. With both items present,
     * it builds the correct-question URL from the current user, question id, homework id and
     * question type, then gets an AnswerBean seeded with the homework and question ids.
     */
    @Override
    public ResponseResult onProcess(int action, int flag, Object... objArr) {
        ResponseResult result = null;
        switch (action) {
            case 0:
                if (homeworkItem != null && questionItem != null) {
                    String url = TeacherApiUrls.getCorrectQuestionUrl(
                            AccountHelper.getCurrentUserId(),
                            questionItem.questionId, homeworkItem.homeworkId,
                            questionItem.type);
                    HttpProvider requester = new HttpProvider();
                    result = requester.get(url, new AnswerBean(
                                    homeworkItem.homeworkId,
                                    questionItem.questionId), -1L);
                    // Items are cached only when the response has a non-empty list. Each one is
                    // tagged with className "type_picture" and stored under its id, and the casts
                    // require every element to be a HomeworkInfo.
                    if (result != null
                            && ((AnswerBean) result).items != null
                            && !((AnswerBean) result).items.isEmpty()) {
                        AnswerCache mAnswerCache = (AnswerCache) DatabaseManager
                                .getInstance()
                                .getTable(AnswerCache.class);
                        for (int i = 0; i < ((AnswerBean) result).items
                                .size(); i++) {
                            HomeworkInfo items = (HomeworkInfo) ((AnswerBean) result).items
                                    .get(i);
                            items.className =
                                    "type_picture";
                            mAnswerCache.put(items.id, items);
                        }
                    }
                }
                break;
        }
        return result;
    }

    @Override
    public void onPreAction(int action, int flag) {
    }

    @Override
    public void onGet(int action, int flag, ResponseResult result) {
        super.onGet(action, flag, result);
        switch (action) {
            case 0:
                // Replaces the argument data with the fetched result; a null result sends
                // refreshStudentLists to the empty view.
                answers = (AnswerBean) result;
                refreshStudentLists();
                break;
        }
    }

    /**
     * Rebuilds the grids with new adapters. The corrected and uncorrected adapters are created
     * even for empty groups, which only hides their sections, but the uncommitted adapter is
     * created only when that group has items. With no answers or no items, only the empty view is
     * shown with a no-students message, and the grids keep their previous contents.
     */
    private void refreshStudentLists() {
        if (answers != null && answers.items != null && answers.items.size() > 0) {
            List items = answers.items;
            // For five items where two are available and not rejected, one is available and
            // rejected, and two are unavailable, the grids get 2, 1 and 2 students.
            List hasCorrectTmp = getCorrectedItems(items);
            hasCorrectAdapter = new StudentListAdapter(
                    this, getActivity());
            hasCorrectAdapter.setItems(hasCorrectTmp);
            hasCorrectGrid.setAdapter(hasCorrectAdapter);

            if (hasCorrectTmp != null && hasCorrectTmp.size() > 0) {
                hasCorrectLayout.setVisibility(View.VISIBLE);
            } else {
                hasCorrectLayout.setVisibility(View.GONE);
            }

            List uncorrectTmp = getUncorrectedItems(items);
            uncorrectAdapter = new StudentListAdapter(
                    this, getActivity());
            uncorrectAdapter.setItems(uncorrectTmp);
            uncorrectGrid.setAdapter(uncorrectAdapter);

            if (uncorrectTmp != null && uncorrectTmp.size() > 0) {
                uncorrectLayout.setVisibility(View.VISIBLE);
            } else {
                uncorrectLayout.setVisibility(View.GONE);
            }

            List uncommitTmp = getUncommittedItems(items);
            if (uncommitTmp != null && uncommitTmp.size() > 0) {
                uncommitAdapter = new StudentListAdapter(
                        this, getActivity());
                uncommitAdapter.setItems(uncommitTmp);
                uncommitGrid.setAdapter(uncommitAdapter);
                uncommitLayout.setVisibility(View.VISIBLE);
            } else {
                uncommitLayout.setVisibility(View.GONE);
            }

        } else {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("该班暂无学生加入");
        }

    }

    /**
     * Items must be non-null HomeworkInfo. The three filters use the same isAvailable/isNotRejected
     * tests, so the groups never overlap.
     */
    private List getUncorrectedItems(List answerItems) {
        List resItems = new ArrayList<>();
        for (int i = 0; i < answerItems.size(); i++) {
            HomeworkInfo items = (HomeworkInfo) answerItems.get(i);
            if (items.isAvailable()) {
                if (!items.isNotRejected()) {
                    resItems.add(items);
                }
            }
        }
        return resItems;
    }

    /**
     * Keeps items that are both available and not rejected; together with the other two filters,
     * every item falls into exactly one group.
     */
    private List getCorrectedItems(List answerItems) {
        List resItems = new ArrayList<>();
        for (int i = 0; i < answerItems.size(); i++) {
            HomeworkInfo items = (HomeworkInfo) answerItems.get(i);
            if (items.isAvailable()) {
                if (items.isNotRejected()) {
                    resItems.add(items);
                }
            }
        }
        return resItems;
    }

    /**
     * Takes every item that is not available, whatever its rejection flag.
     */
    private List getUncommittedItems(List answerItems) {
        List resItems = new ArrayList<>();
        for (int i = 0; i < answerItems.size(); i++) {
            HomeworkInfo items = (HomeworkInfo) answerItems.get(i);
            if (!items.isAvailable()) {
                resItems.add(items);
            }
        }
        return resItems;
    }

    BroadcastReceiver summaryReceiver = new SummaryReceiver(this);

    /**
     * Requires refreshStudentLists to have built the two adapters and both lists to be non-null.
     * uncommitItems fills the corrected grid and uncorrectItems the uncorrected grid. An empty
     * list hides its section but leaves that adapter's old items in place.
     */
    public void updateStudentLists(List uncommitItems,
            List uncorrectItems) {
        if (uncommitItems.size() > 0) {
            this.hasCorrectAdapter.setItems(uncommitItems);
            hasCorrectLayout.setVisibility(View.VISIBLE);
        } else {
            hasCorrectLayout.setVisibility(View.GONE);
        }
        if (uncorrectItems.size() > 0) {
            this.uncorrectAdapter.setItems(uncorrectItems);
            uncorrectLayout.setVisibility(View.VISIBLE);
        } else {
            uncorrectLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Pairs with the registration in onViewCreatedImpl.
        BroadcastUtils.unregisterLocal(summaryReceiver);
    }

}
