/*
 * Lets the teacher pick grammar sections from the book saved in preferences, while tracking how
 * many questions are in the submission cart. onCreateImpl finishes the fragment when no book name
 * is saved. Otherwise, creating the view wires up the section list, the make button and the title
 * click, takes the SubmitCart from the activity, registers a count listener, empties the cart, and
 * then loads the count and the section list. The section request carries the saved book value as
 * params[0], and non-empty results are handed to showGrammarList; unregisterListener detaches the
 * count listener again.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentResult;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.GrammarListResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.submit.OnItemsUpdatedListener;
import com.cyvorio.teacher.modules.homework.submit.SubmitCart;

import java.util.List;

/**
 * 语法章节选题
 */
public class AssignGrammarFragment extends BaseUIFragment {

    GrammarSectionAdapter grammarAdapter;
    ExpandableListView listView;
    View makeButton;
    TextView makeCountView;
    /**
     * Cart supplied by the activity's getSystemService. It is emptied every time this view is
     * created.
     */
    SubmitCart homeworkService;

    private View.OnClickListener makeClickListener = new GrammarMakeClickListener(this);

    /**
     * The title and the request both read the book saved in preferences. The name is shown next to
     * the book icon, and the value becomes params[0] for onProcess and buildRequest.
     */
    void loadGrammarBook() {
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar()
                .setTitleWithIcon(R.drawable.icon_grammar_book_select, PrefsUtil.getString("grammar_bookName"));
        loadData(1, 2, PrefsUtil.getString("grammar_bookValue"));
    }

    private OnItemsUpdatedListener homeworkListener = new GrammarDataListener(this);

    /**
     * Sets the new sections, collapses any group left expanded, then expands group 0 only while
     * the expand_first preference is unset. Because the preference persists, only the first
     * non-empty load after it is cleared opens a group; every later load shows all groups
     * collapsed.
     */
    private void showGrammarList(List list) {
        grammarAdapter.setSections(list);
        if (listView != null) {
            for (int i = 0; i < grammarAdapter.getGroupCount(); i++) {
                if (listView.isGroupExpanded(i)) {
                    listView.collapseGroup(i);
                }
            }
        }
        boolean expand = PrefsUtil.getBoolean("expand_first", false);
        if (!expand && grammarAdapter.getGroupCount() > 0) {
            PrefsUtil.putBoolean("expand_first", true);
            listView.expandGroup(0);
        }
    }

    void loadGrammarData(int count) {
        // Keeps the count passed in, then posts a ProblemCountRunnable on TaskScheduler with that
        // same count.
        currentType = count;
        TaskScheduler.post(new ProblemCountRunnable(this, count));
    }

    /**
     * Despite its name, this holds the last count given to loadGrammarData.
     */
    int currentType;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_assign_grammar, null);
    }

    @Override
    public ResponseResult onProcess(int actionType, int tag, Object... params) {
        super.onProcess(actionType, tag, params);
        // params[0] must be a String, namely the saved book value passed by loadGrammarBook.
        String url = TeacherApiUrls.getTeachingAssistCourseSectionUrl(AccountHelper.getCurrentUserId(), (String) params[0]);
        GrammarListResult response = new GrammarListResult();
        response = new HttpProvider().get(url, response, -1L);
        // The response is returned even when it is unavailable; onGet does the availability check.
        return response;
    }

    @Override
    public void onPreAction(int actionType, int tag) {
        ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
    }

    @Override
    public void onGet(int actionType, int tag, ResponseResult webModelResult) {
        super.onGet(actionType, tag, webModelResult);
        showContent();
        // A null or unavailable result shows a failure message, and an empty sections list shows a
        // no-data message. Only a non-empty list reaches showGrammarList.
        if (webModelResult == null || !webModelResult.isAvailable()) {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("获取数据失败");
        } else if (((GrammarListResult) webModelResult).sections.size() > 0) {
            List scope = ((GrammarListResult) webModelResult).sections;
            showGrammarList(scope);
        } else {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("暂无数据");
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        String bookName = PrefsUtil.getString("grammar_bookName");
        // Without a saved book name, the fragment closes right after it is created.
        if (TextUtils.isEmpty(bookName)) {
            finish();
        }
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        listView = (ExpandableListView) view.findViewById(R.id.assign_grammar_listview);
        grammarAdapter = new GrammarSectionAdapter(this, getActivity());
        listView.setAdapter(grammarAdapter);
        // 提交按钮
        makeButton = view.findViewById(R.id.assign_make);
        makeCountView = (TextView) view.findViewById(R.id.assign_make_num);
        makeButton.setOnClickListener(makeClickListener);

        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setTitleClickListener(new GrammarBookClickListener(this));
        // The cast relies on the activity returning a SubmitCart for this service name.
        homeworkService = (SubmitCart) getActivity()
                .getSystemService("com.knownbox.teacher_assigngrammar");
        homeworkService.getNotifier().addCountListener(homeworkListener);
        // The listener is attached before the cart is cleared, and getQuestionCount is read after
        // the clear, so the count that gets loaded is that of the emptied cart.
        homeworkService.clear();
        loadGrammarData(homeworkService.getQuestionCount());
        loadGrammarBook();
    }

    @Override
    public FragmentResult buildRequest(int actionType, int tag, Object... params) {
        return new FragmentResult(TeacherApiUrls.getTeachingAssistCourseSectionUrl(AccountHelper.getCurrentUserId(),
                (String) params[0]), new GrammarListResult());
    }

    @Override
    public void onCacheLoaded(int actionType, int tag, ResponseResult webModelResult) {
        super.onCacheLoaded(actionType, tag, webModelResult);
        showContent();
        // Unlike onGet, an empty cached sections list leaves the view as it is and shows no empty
        // message.
        if (((GrammarListResult) webModelResult).sections.size() > 0) {
            showGrammarList(((GrammarListResult) webModelResult).sections);
        }
    }

    @Override
    public void onFail(int actionType, int tag, ResponseResult webModelResult) {
        super.onFail(actionType, tag, webModelResult);
    }

    @Override
    public void unregisterListener() {
        super.unregisterListener();
        // Guarded because homeworkService is set only in onViewCreatedImpl.
        if (homeworkService != null) {
            homeworkService.getNotifier().removeCountListener(homeworkListener);
        }
    }
}
