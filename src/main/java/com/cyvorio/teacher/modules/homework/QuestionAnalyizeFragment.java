/*
 * Pages through the answer details of a homework's questions, with one child fragment per
 * question, a tab indicator and an index/count header. The arguments give grouped question lists,
 * the tapped question and the homework, and onViewCreatedImpl finds the views, shows loading and
 * posts a delayed refresh runnable. buildPages() needs both of those callbacks to have run, since
 * it reads the arguments and the pager and indicator views. It flattens the groups into pages,
 * picks the page that holds the tapped question, and gives the answer toggle listener only to the
 * matching pages. selectPage keeps the pager, indicator and header in step through currentPage,
 * and the menu item opens an error report for the page being shown.
 */
package com.cyvorio.teacher.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.widgets.PagerIndicator;
import com.cyvorio.teacher.widgets.QuestionAnalyizeIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnalyizeFragment extends BaseUIFragment {

    /**
     * List of lists of QuestionItem, one inner list per group; when it is null, no pages are built
     * and the pager gets an empty adapter.
     */
    private ArrayList questionGroups;
    /**
     * Page that selectPage last applied; starting at -1 makes the first call apply, even for page
     * 0.
     */
    private int currentPage = -1;
    /**
     * The tapped question, matched by id or by membership in a question's subQuestions to choose
     * the starting page.
     */
    private QuestionItem selectedItem;
    private PagerIndicator indicator;
    private ViewPager pager;
    View guideView;
    private HomeworkItem homeworkItem;
    private TextView indexText, countText;
    private FragmentListPagerAdapter adapter;
    /**
     * Handed in buildPages only to pages that match the selected question.
     */
    private ToggleCallback answerListener = new QuestionAnalyizeToggleListener(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    /**
     * Added only when the guide is shown, in addition to pageChangeListener, which
     * onViewCreatedImpl sets every time.
     */
    private ViewPager.OnPageChangeListener guidePageListener = new GuidePageHandler(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeHandler(this);

    /**
     * Makes one tab 60 dp wide at the given index and adds it to the indicator before returning
     * it, so the caller can then set its page links.
     */
    private QuestionAnalyizeIndicatorView createIndicatorItem(int index) {
        QuestionAnalyizeIndicatorView indicatorView = (QuestionAnalyizeIndicatorView) View.inflate(getActivity(), R.layout.layout_question_analyize_indicator_item, null);
        indicatorView.setIndex(index);
        int width = ScreenUtils.dpToPx(60.0F);
        indicator.addTab(index, width, indicatorView);
        indicatorView.setOnClickListener(new QuestionAnalyizeIndicatorClickListener(this));
        return indicatorView;
    }

    /**
     * Each call makes a new adapter and new child fragments, and adds one indicator tab per
     * question.
     */
    void buildPages() {
        List pages = new ArrayList();
        // Built on the child fragment manager, so the pages are nested in this fragment.
        adapter = new FragmentListPagerAdapter(getChildFragmentManager());
        int position = 0;
        if (questionGroups != null) {
            // indicator items are numbered across all groups, separately from the selected page
            int indicatorIndex = 0;
            position = 0;
            for (int i = 0; i < questionGroups.size(); i++) {
                List questions = (List) questionGroups.get(i);
                for (int j = 0; j < questions.size(); j++) {
                    QuestionItem questionItem = (QuestionItem) questions.get(j);
                    Bundle args = new Bundle();
                    args.putSerializable("questionItem", questionItem);
                    args.putSerializable("homeworkItem", homeworkItem);
                    // a question with sub-questions gets the composite page, opened at the tapped sub-question
                    boolean multi = questionItem.subQuestions != null;
                    // indexOf gives -1 when the tapped item is not among the sub-questions, and
                    // max turns that into 0; for example, an unrelated tap opens sub-question 0.
                    args.putInt("subIndex", multi ? Math.max(0, questionItem.subQuestions.indexOf(selectedItem)) : 0);
                    BaseUIFragment fragment = BaseUIFragment.newFragment(getActivity(), (Class<? extends BaseUIFragment>) (multi ? AnalyizeMultiAnswerFragment.class : AnalyizeAnswerFragment.class), args, com.solsabex.framework.app.fragment.AnimType.ANIM_NONE);
                    fragment.setParent(getRootFragment(), this);
                    pages.add(fragment);

                    QuestionAnalyizeIndicatorView indicatorView = createIndicatorItem(indicatorIndex++);
                    indicatorView.setIsSubPage(false);
                    // One page and one tab are added per question, so the parent index equals the
                    // page's position in the pager.
                    indicatorView.setParentIndex(pages.size() - 1);
                    // A page matches by an equal non-empty questionId, ignoring case, or when the
                    // tapped item is one of its sub-questions. If several pages match, each gets
                    // the listener and the last one sets the position.
                    if (isSameQuestion(selectedItem, questionItem) || multi && questionItem.subQuestions.contains(selectedItem)) {
                        position = indicatorView.getParentIndex();
                        if (multi) {
                            ((AnalyizeMultiAnswerFragment) fragment).answerListener = answerListener;
                        } else {
                            ((AnalyizeAnswerFragment) fragment).setAnswerListener(answerListener);
                        }
                    }
                }
            }
        }

        // Pages are set before the adapter reaches the pager, so the pager sees the full count
        // from the start.
        adapter.setFragments(pages);
        pager.setAdapter(adapter);
        // Must follow setAdapter, because selectPage moves the pager and reads adapter.getCount()
        // for the header; with no match, position stays 0.
        selectPage(position);
        layoutIndicator();
    }

    /**
     * A null item or an empty id on the first argument never matches; a null id on the second
     * makes equalsIgnoreCase return false.
     */
    private boolean isSameQuestion(QuestionItem one, QuestionItem another) {
        return one != null && another != null && !TextUtils.isEmpty(one.questionId) && one.questionId.equalsIgnoreCase(another.questionId);
    }

    /**
     * Does nothing when page already equals currentPage, and that includes the text updates.
     * currentPage starts at -1. The index text is one-based, so page 2 shows "3".
     */
    void selectPage(int page) {
        if (currentPage != page) {
            pager.setCurrentItem(page, true);
            currentPage = page;
            indicator.setCurrentItem(page);
            // With 12 pages, for example, the count reads "/12".
            countText.setText("/" + adapter.getCount());
            indexText.setText(page + 1 + "");
        }
    }

    private void layoutIndicator() {
        // Lays the tabs out 80 dp wide, although createIndicatorItem added them at 60 dp.
        int width = ScreenUtils.dpToPx(80.0F);
        indicator.layoutTabs(width);
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        indicator = (PagerIndicator) contentView.findViewById(R.id.main_question_analyize_indicator);
        indexText = (TextView) contentView.findViewById(R.id.main_question_analyize_questionindex);
        countText = (TextView) contentView.findViewById(R.id.main_question_analyize_questioncnt);
        pager = (ViewPager) contentView.findViewById(R.id.main_question_analyize_pager);
        guideView = contentView.findViewById(R.id.main_question_analyize_guide);
        // setOnPageChangeListener holds this single listener, and the guide's listener is added
        // beside it with addOnPageChangeListener; both are called.
        pager.setOnPageChangeListener(pageChangeListener);
        // Keeps one page on each side of the current one alive, so neighbouring answer pages exist
        // before a swipe.
        pager.setOffscreenPageLimit(1);
        ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
        // The refresh runnable runs 300 ms later, while the loading view is up.
        com.solsabex.framework.utils.TaskScheduler.postDelayed(new QuestionAnalyizeRefreshRunnable(this), 300L);
        // The guide appears only on the first visit; the flag is stored at once, so it stays off
        // even if this page closes before the delayed show.
        if (!PrefsUtil.getBoolean("prefs_guide_recoder", false)) {
            showGuide();
            PrefsUtil.putBoolean("prefs_guide_recoder", true);
        }
    }

    private void showGuide() {
        // The show runnable runs after 1000 ms, while the click listener and the extra page
        // listener are attached right away.
        com.solsabex.framework.utils.TaskScheduler.postDelayed(new QuestionAnalyizeShowRunnable(this), 1000L);
        guideView.setOnClickListener(new QuestionAnalyizeHideClickListener(this));
        pager.addOnPageChangeListener(guidePageListener);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("答题详情");
        // Arguments are read here, before the view exists, so buildPages has them later; any
        // missing argument stays null.
        questionGroups = (ArrayList) getArguments().getSerializable("questionGroup");
        selectedItem = (QuestionItem) getArguments().getSerializable("questionItem");
        homeworkItem = (HomeworkItem) getArguments().getSerializable("homeworkItem");
        return View.inflate(getActivity(), R.layout.layout_main_question_analyize, null);
    }


    @Override
    public List getMenuItems() {
        List argsList = new ArrayList();
        // One menu item with id 0, the error icon and no text; onMenuItemClick ignores which item
        // was clicked.
        argsList.add(new com.solsabex.framework.app.fragment.info.FragmentArgs(0, R.drawable.upload_error_question_icon, ""));
        return argsList;
    }

    @Override
    public void onMenuItemClick(com.solsabex.framework.app.fragment.info.FragmentArgs fragmentArgs) {
        super.onMenuItemClick(fragmentArgs);
        openUploadError();
    }

    /**
     * Acts on the page now shown. Nothing opens before the pages are built, or when its question
     * item or question id is null or empty.
     */
    private void openUploadError() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        Fragment page = adapter.getItem(pager.getCurrentItem());
        // Any page that is not the multi-answer type is cast to AnalyizeAnswerFragment, matching
        // the two classes that buildPages creates.
        QuestionItem item = page instanceof AnalyizeMultiAnswerFragment ? ((AnalyizeMultiAnswerFragment) page).getQuestionItem() : ((AnalyizeAnswerFragment) page).getQuestionItem();
        if (item != null && !TextUtils.isEmpty(item.questionId)) {
            Bundle args = new Bundle();
            args.putString("question_id", item.questionId);
            // Only the id goes across, under "question_id", which UploadErrorQuestionFragment
            // reads in onCreateImpl.
            showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), UploadErrorQuestionFragment.class.getName(), args));
        }
    }
}
