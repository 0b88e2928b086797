/*
 * Shows one student's homework answers as swipeable pages with a tab strip of indicators. Once the
 * view is built, InitDataRunnable starts action 0 after a short delay. onProcess fetches the
 * answer detail for the student passed as "basic_info"; onGet then groups the questions by type
 * and has setupPages build one child fragment and one indicator tab per page. Indicator taps and
 * the start page go through selectQuestion, which keeps currentIndex, the tab strip, the "n/total"
 * text and the pager in step. The single menu item opens the error upload screen for the current
 * page's question.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.QuestionListInfo;
import com.cyvorio.teacher.base.bean.UserInfo;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.UploadErrorQuestionFragment;
import com.cyvorio.teacher.widgets.PagerIndicator;
import com.cyvorio.teacher.widgets.QuestionAnalyizeIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class StudentHomeworkDetailFragment extends BaseUIFragment {
    /**
     * -1 means no page is selected yet, so the first selectQuestion call is never skipped and
     * onMenuItemClick does nothing before pages exist.
     */
    private int currentIndex = -1;
    private UserInfo basicInfo;
    /**
     * Lists of QuestionItem, one per question type that occurs, in type order; set by onGet.
     */
    ArrayList questionGroups;

    private ViewPager viewPager;
    private PagerIndicator pagerIndicator;
    private QuestionPagerAdapter pagerAdapter;

    private TextView questionIndexView;

    private TextView questionCountView;

    /**
     * The last successful result; setupPages looks up each question's position in its questions
     * list.
     */
    public QuestionListInfo homeworkDetail;

    private OnPageChangeListener pageChangeListener = new QuestionPageChangeListener(this);

    private void refreshPages() {
        setupPages();
    }

    /**
     * Adds a 60dp tab at the given page index; a tap on it selects the page stored as its parent
     * index.
     */
    private QuestionAnalyizeIndicatorView createIndicatorItem(int index) {
        QuestionAnalyizeIndicatorView view = (QuestionAnalyizeIndicatorView) View.inflate(getActivity(), R.layout.layout_question_analyize_indicator_item, null);
        view.setIndex(index);
        int width = ScreenUtils.dpToPx(60.0f);
        this.pagerIndicator.addTab(index, width, view);
        view.setOnClickListener(new IndicatorClickListener(this));
        return view;
    }

    // One answer page and one indicator item per question (per sub-question of a composite one), in group order.
    private void setupPages() {
        List fragmentList = new ArrayList();
        // A new adapter on each rebuild replaces the previous page list.
        this.pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
        // The start page is that of the "index_level_1" question (default 0), or of its
        // "index_level_2" sub-question.
        int questionIndex = getArguments().getInt("index_level_1", 0);
        int startPage = 0;
        if (this.questionGroups != null) {
            // Last page index built so far; starting at -1 makes the first page 0 and keeps index
            // equal to fragmentList.size() - 1 after each increment.
            int index = -1;
            for (int i = 0; i < this.questionGroups.size(); i++) {
                List group = (List) this.questionGroups.get(i);
                for (int j = 0; j < group.size(); j++) {
                    QuestionItem parentItem = (QuestionItem) group.get(j);
                    // Types 5, 6 and 7 are composite: each of their sub-questions gets a page of
                    // its own.
                    boolean composite = parentItem.type == 5 || parentItem.type == 6 || parentItem.type == 7;
                    // A plain question becomes a one-item list of itself, so both cases share the
                    // loop below.
                    List pageItems = composite ? parentItem.subQuestions : group.subList(j, j + 1);
                    if (this.homeworkDetail.questions.indexOf(parentItem) == questionIndex) {
                        // Start page is the first page of this question plus the sub-question
                        // offset; e.g. with four pages built (index 3) and "index_level_2" = 1,
                        // the start page is 5. getInt gives 0 when that key is missing.
                        startPage = index + 1 + (composite ? getArguments().getInt("index_level_2") : 0);
                    }
                    for (int k = 0; k < pageItems.size(); k++) {
                        index++;
                        QuestionItem questionItem = (QuestionItem) pageItems.get(k);
                        Bundle args = new Bundle();
                        args.putSerializable("questionItem", questionItem);
                        args.putString("type", "student");
                        args.putBoolean("hasScroller", true);
                        // A composite's sub-questions get the special-format page, written answers
                        // (types 2 and 8) the page of their pictures.
                        String page = composite ? StudentAnswerSpecFragment.class.getName() : questionItem.type == 2 || questionItem.type == 8
                                ? StudentAnswerCompFragment.class.getName() : StudentAnswerNorFragment.class.getName();
                        BaseUIFragment fragment = (BaseUIFragment) Fragment.instantiate(getActivity(), page, args);
                        fragment.setParent(getRootFragment(), this);
                        fragment.setTitleBarEnabled(false);
                        fragmentList.add(fragment);
                        // Tab index equals page index, since both come from the same counter.
                        QuestionAnalyizeIndicatorView indicatorView = createIndicatorItem(index);
                        indicatorView.setIsSubPage(composite);
                        indicatorView.setSubPageIndex(k);
                        // Every tab, sub-question or not, points at its own page, which
                        // IndicatorClickListener then selects.
                        indicatorView.setParentIndex(fragmentList.size() - 1);
                        // answerState 0 marks the tab wrong and 2 marks it right; any other value
                        // leaves it unmarked.
                        if (questionItem.answerState == 0) {
                            indicatorView.showWrongState();
                        } else if (questionItem.answerState == 2) {
                            indicatorView.showRightState();
                        }
                    }
                }
            }
        }
        this.pagerAdapter.setFragments(fragmentList);
        // The adapter must be set before selectQuestion moves the pager.
        this.viewPager.setAdapter(this.pagerAdapter);
        selectQuestion(startPage);
        initIndicator();
    }

    /**
     * An empty id opens nothing.
     */
    private void openUploadErrorQuestion(String questionId) {
        if (!TextUtils.isEmpty(questionId)) {
            Bundle args = new Bundle();
            args.putString("question_id", questionId);
            UploadErrorQuestionFragment fragment = (UploadErrorQuestionFragment) Fragment.instantiate(getActivity(), UploadErrorQuestionFragment.class.getName(), args);
            showFragment((BaseSubFragment) fragment);
        }
    }

    private void initIndicator() {
        int width = ScreenUtils.dpToPx(60.0f);
        this.pagerIndicator.layoutTabs(width);
    }

    /**
     * With index 2 and seven pages this shows "3" and "/7"; the adapter must already be set.
     */
    private void updateIndexText(int index) {
        this.questionIndexView.setText("" + (index + 1));
        TextView textView = this.questionCountView;
        StringBuilder sb = new StringBuilder();
        QuestionPagerAdapter questionPagerAdapter = this.pagerAdapter;
        textView.setText(sb.append("/" + (questionPagerAdapter.getCount())).toString());
    }

    /**
     * Does nothing when index is already current. Otherwise the tab strip, the counter text and
     * the pager move together, the pager with a smooth scroll.
     */
    final void selectQuestion(int index) {
        if (this.currentIndex != index) {
            this.currentIndex = index;
            this.pagerIndicator.setCurrentItem(index);
            updateIndexText(index);
            this.viewPager.setCurrentItem(index, true);
        }
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        QuestionListInfo info = null;
        String url = TeacherApiUrls.getStudentAnswerDetailUrl(AccountHelper.getCurrentUserId(), this.basicInfo.phone, this.basicInfo.name);
        QuestionListInfo result = new HttpProvider().get(url, new QuestionListInfo("", ""), -1L);
        if (result != null && result.isAvailable()) {
            info = result;
        }
        return info;
    }

    // Groups the questions by type 0..9, leaving out empty groups.
    public ArrayList groupByType(List items) {
        // The order of this array fixes the group order and so the page order; items with a type
        // outside 0..9 fall into no group. E.g. types 2, 0, 2, 5 give groups [0], [2, 2], [5].
        int[] questionType = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        ArrayList groupedList = new ArrayList();
        for (int i = 0; i < questionType.length; i++) {
            List list = filterByType(items, questionType[i]);
            if (list != null && !list.isEmpty()) {
                groupedList.add(list);
            }
        }
        return groupedList;
    }

    /**
     * Keeps the matching items in their original order; returns an empty list, never null, when
     * none match.
     */
    public List filterByType(List items, int type) {
        List groupedList = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            QuestionItem item = (QuestionItem) items.get(i);
            if (item.type == type) {
                groupedList.add(item);
            }
        }
        return groupedList;
    }

    @Override
    public void onPreAction(int action, int pageNo) {
        super.onPreAction(action, pageNo);
        TeacherFragmentHelper helper = (TeacherFragmentHelper) getUIFragmentHelper();
        helper.getLoadingView().showLoading();
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        // Only action 0 rebuilds the pages. onFail checks the same action.
        if (action == 0) {
            this.homeworkDetail = (QuestionListInfo) result;
            this.questionGroups = groupByType(this.homeworkDetail.questions);
            refreshPages();
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // onProcess reads the phone and name from this, so "basic_info" must be supplied.
        this.basicInfo = (UserInfo) getArguments().getSerializable("basic_info");
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        getTitleBar().setTitle("作业解析");
        this.pagerIndicator = (PagerIndicator) contentView.findViewById(R.id.main_question_analyize_indicator);
        this.questionIndexView = (TextView) contentView.findViewById(R.id.main_question_analyize_questionindex);
        this.questionCountView = (TextView) contentView.findViewById(R.id.main_question_analyize_questioncnt);
        this.viewPager = (ViewPager) contentView.findViewById(R.id.question_viewpager);
        // The pager saves no state of its own; its pages come from the fresh load.
        this.viewPager.setSaveEnabled(false);
        this.viewPager.setOnPageChangeListener(this.pageChangeListener);
        // Keeps one page on each side of the current one alive.
        this.viewPager.setOffscreenPageLimit(1);
        // The first load starts 200 ms after the view is set up.
        TaskScheduler.postDelayed(new InitDataRunnable(this), 200L);
    }

    @Override
    public void onMenuItemClick(FragmentArgs rightItem) {
        super.onMenuItemClick(rightItem);
        String questionId = "";
        // Nothing to report before pages exist or while no page is selected.
        if (this.pagerAdapter == null || this.currentIndex < 0 || this.currentIndex >= this.pagerAdapter.getCount()) {
            return;
        }
        // Each page built in setupPages holds its question under "questionItem".
        QuestionItem item = (QuestionItem) this.pagerAdapter.getItem(this.currentIndex).getArguments().getSerializable("questionItem");
        if (item != null) {
            questionId = item.questionId;
        }
        // A page without a question leaves questionId empty, so nothing opens.
        openUploadErrorQuestion(questionId);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_student_homework_detail_list, null);
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
        if (action == 0) {
            // Shows the hint for the response's error code, or a fixed failure text when there is
            // no response.
            if (result != null) {
                getEmptyView().showEmpty("" + ErrorManager.getInstance().getErrorHint(result.getErrorCode(), ""));
            } else {
                getEmptyView().showEmpty("获取数据失败");
            }
        }
    }

    @Override
    public List getMenuItems() {
        List result = new ArrayList();
        FragmentArgs rightItem0 = new FragmentArgs(0, R.drawable.upload_error_question_icon, "");
        result.add(rightItem0);
        return result;
    }
}
