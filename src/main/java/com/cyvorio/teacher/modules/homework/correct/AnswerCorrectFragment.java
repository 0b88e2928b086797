/*
 * Pages through students' answers to one question for correcting, on top of BaseCorrectFragment.
 * Action 0 fetches the answers in onProcess and caches them by id. onGet stores the result, and
 * refreshIndicators then rebuilds the student list and the pages through openErrorUpload. Each
 * answer's size field picks its page: 1 is the original-question page, 2 is the summary page, and
 * any other value is a MultiPictureAnswerItemFragment. Marks and status go to the shared
 * HomeworkRepository through submitHomework. The corrected and uncorrected lists, together with
 * the question's corrected count, move forward in submitCorrection.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.AnswerBean;
import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.database.table.AnswerCache;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.base.SimpleStatePagerAdapter;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.submit.HomeworkRepository;
import com.cyvorio.teacher.modules.homework.submit.QuestionListObserver;
import com.cyvorio.teacher.widgets.StudentIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class AnswerCorrectFragment extends BaseCorrectFragment {
    ViewPager pager;
    /**
     * openErrorUpload replaces this placeholder adapter whenever the answers are rebuilt.
     */
    SimpleStatePagerAdapter pagerAdapter;
    private OnPageChangeListener pageChangeListener = new AnswerCorrectPageChangeListener(this);
    private HomeworkRepository collectController;
    /**
     * Receives the result of submissions made by markFinishedWithTag.
     */
    private QuestionListObserver answerListener = new AnswerCorrectDataListener(this);

    /**
     * Submits the current page's answer again, with the current item's status and the page's
     * corrected files. The cast requires the current page to be an answer page.
     */
    final void resetMarkBackgrounds() {
        MultiPictureAnswerItemFragment fragment = (MultiPictureAnswerItemFragment) this.pagerAdapter
                .getItem(this.pager.getCurrentItem());
        this.collectController.submitHomework(fragment.getAnswerItem(), getCurrentAnswerItem().status,
                fragment.getCorrectFiles(), new AnswerCorrectRefreshDataListener(this));
    }

    /**
     * Tags every fetched answer as "type_picture" and hands the list to updateAnswerList, then
     * rebuilds the pages from getAnswerItems.
     */
    final void refreshIndicators() {
        List<HomeworkInfo> list = new ArrayList();
        for (int i = 0; i < this.answers.items.size(); i++) {
            HomeworkInfo wrapper = (HomeworkInfo) this.answers.items.get(i);
            wrapper.className = "type_picture";
            list.add(wrapper);
        }
        updateAnswerList(list);
        openErrorUpload();
    }

    /**
     * Moves the current answer from uncorrected to corrected only once. Later calls for the same
     * item change nothing. uncorrectedCount follows the list size, and the question's corrected
     * count (status, which the other questions' pages read) counts it.
     */
    final void submitCorrection() {
        if (!this.correctedItems.contains(getCurrentAnswerItem())) {
            this.correctedItems.add(getCurrentAnswerItem());
            this.uncorrectedItems.remove(getCurrentAnswerItem());
            this.uncorrectedCount = this.uncorrectedItems.size();
            this.questionItem.status++;
        }
    }

    /**
     * Updates the summary only if the adapter's last page is a CorrectSummaryFragment. Any
     * exception, including an empty pager, is printed and ignored.
     */
    final void loadInBackground() {
        try {
            BaseCorrectPageFragment fragment = (BaseCorrectPageFragment) this.pagerAdapter.getItem(this.pagerAdapter
                    .getCount() - 1);
            if (fragment instanceof CorrectSummaryFragment) {
                ((CorrectSummaryFragment) fragment).updateStudentLists(this.correctedItems, this.uncorrectedItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * index is the student's place in the summary's corrected or uncorrected list. When the
     * requested mode matches this fragment's, it only scrolls to that student's page. Otherwise it
     * opens a new instance in corrected mode starting at that student.
     */
    void openStudentAt(int index, boolean isCorrected) {
        // index is resolved against the list named by isCorrected, not against answerItems.
        HomeworkInfo student = (HomeworkInfo) (isCorrected ? this.correctedItems : this.uncorrectedItems).get(index);
        if (isCorrected == this.corrected) {
            // Within the same mode, the pager position is the student's index in answerItems.
            this.studentIndex = this.answerItems.indexOf(student);
            this.pager.setCurrentItem(this.studentIndex);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("homeworkItem", this.homeworkItem);
        bundle.putSerializable("questionItem", this.questionItem);
        bundle.putSerializable("questionItems", this.questionItems);
        // The new instance runs in corrected mode, so its start index is the student's place in
        // filterCorrected of all answers.
        bundle.putSerializable("studentIndex", Integer.valueOf(filterCorrected(this.answers.items).indexOf(student)));
        bundle.putSerializable("answers", this.answers);
        bundle.putBoolean("hasOriginal", false);
        bundle.putBoolean("corrected", true);
        showFragment((BaseSubFragment) (AnswerCorrectFragment) Fragment.instantiate(getActivity(),
                AnswerCorrectFragment.class.getName(), bundle));
    }

    /**
     * Only action 0 does network work. It fetches the answers, tags each as "type_picture" and
     * caches it by id. A null or empty list skips caching. Any other action returns null.
     */
    @Override
    public ResponseResult onProcess(int action, int partner, Object... pms) {
        AnswerBean answers = null;
        switch (action) {
            case 0:
                if (this.homeworkItem != null && this.questionItem != null) {
                    // The URL is built from the current user, the question id, the homework id and
                    // the question type.
                    String url2 = TeacherApiUrls.getCorrectQuestionUrl(AccountHelper.getCurrentUserId(),
                            this.questionItem.questionId, this.homeworkItem.homeworkId, this.questionItem.type);
                    answers = new HttpProvider().get(url2, new AnswerBean(this.homeworkItem.homeworkId,
                            this.questionItem.questionId), -1L);
                    if (!(answers == null || answers.items == null || answers.items.isEmpty())) {
                        AnswerCache cache = (AnswerCache) DatabaseManager.getInstance().getTable(AnswerCache.class);
                        for (int i = 0; i < answers.items.size(); i++) {
                            HomeworkInfo info = (HomeworkInfo) answers.items.get(i);
                            info.className = "type_picture";
                            cache.put(info.id, info);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return answers;
    }

    /**
     * Returns null until both the answers and the pager exist. After that, the pager's position is
     * used directly as the index into answerItems.
     */
    @Override
    public HomeworkInfo getCurrentAnswerItem() {
        if (this.answerItems == null || this.pager == null) {
            return null;
        }
        return (HomeworkInfo) this.answerItems.get(this.pager.getCurrentItem());
    }

    @Override
    public void onPreAction(int action, int partner) {
        // The loading view is shown before every action.
        super.onPreAction(action, partner);
        ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
    }

    @Override
    public void onGet(int action, int partner, ResponseResult toObject) {
        super.onGet(action, partner, toObject);
        switch (action) {
            case 0:
                // Only action 0 is handled. The answers are stored, and the indicators and pages
                // are rebuilt from them.
                this.answers = (AnswerBean) toObject;
                refreshIndicators();
                return;
        }
    }

    @Override
    public void onTabSelected(int position, StudentIndicatorView view) {
        super.onTabSelected(position, view);
        // Keeps the pager on the same student as the tapped tab.
        this.pager.setCurrentItem(position);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Sliding stays on for this fragment, unlike the single-picture editor.
        setSlideable(true);
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        this.pager = (ViewPager) contentView.findViewById(R.id.answer_correct_pager);
        // ViewPager keeps up to 5 pages on each side of the current one alive.
        this.pager.setOffscreenPageLimit(5);
        this.pagerAdapter = new SimpleStatePagerAdapter(getChildFragmentManager());
        this.pager.setOnPageChangeListener(this.pageChangeListener);
        this.collectController = (HomeworkRepository) getActivity().getSystemService(
                "com.knownbox.wb.teacher_collect_ctrl");
        // Answers passed in build the pages after a 200 ms delay. With no answers, the loading
        // view is shown and AnswerCorrectRestartRunnable runs after 200 ms.
        if (this.answers != null) {
            TaskScheduler.postDelayed(new AnswerCorrectLoadRunnable(this), 200);
        } else {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
            TaskScheduler.postDelayed(new AnswerCorrectRestartRunnable(this), 200);
        }
    }

    /**
     * The recorder goes to the current page only when that page is a multi-picture answer page.
     */
    @Override
    public void onTaskLoaded(LabelValue taskRecorder) {
        super.onTaskLoaded(taskRecorder);
        BaseCorrectPageFragment fragment = (BaseCorrectPageFragment) this.pagerAdapter.getItem(this.pager
                .getCurrentItem());
        if (fragment != null && (fragment instanceof MultiPictureAnswerItemFragment)) {
            ((MultiPictureAnswerItemFragment) fragment).addRecorder(taskRecorder);
        }
    }

    @Override
    public List getExtraItems() {
        MultiPictureAnswerItemFragment fragment = (MultiPictureAnswerItemFragment) this.pagerAdapter
                .getItem(this.pager.getCurrentItem());
        // Recorders of the current answer page, or null when the adapter has no fragment there.
        return fragment != null ? fragment.getRecorders() : null;
    }

    /**
     * The tag is passed as the answer's status, along with the current page's corrected files.
     * answerListener receives the outcome.
     */
    @Override
    public void markFinishedWithTag(String tag) {
        super.markFinishedWithTag(tag);
        MultiPictureAnswerItemFragment fragment = (MultiPictureAnswerItemFragment) this.pagerAdapter
                .getItem(this.pager.getCurrentItem());
        if (fragment != null) {
            this.collectController.submitHomework(fragment.getAnswerItem(), tag, fragment.getCorrectFiles(),
                    this.answerListener);
        }
    }

    /**
     * Does nothing for a null or empty answer list. Otherwise it builds a fresh adapter with one
     * page per answer, in list order. For example, sizes {1, 3, 3, 2} give the original question,
     * two answer pages and then the summary.
     */
    protected void openErrorUpload() {
        List<HomeworkInfo> answersList = getAnswerItems();
        if (answersList != null && !answersList.isEmpty()) {
            this.pagerAdapter = new SimpleStatePagerAdapter(getChildFragmentManager());
            List<BaseUIFragment> fragmentList = new ArrayList();
            for (int i = 0; i < answersList.size(); i++) {
                HomeworkInfo item = answersList.get(i);
                BaseUIFragment fragment;
                Bundle bundle;
                if (item.size == 1) {
                    bundle = new Bundle();
                    bundle.putSerializable("answers", this.answers);
                    bundle.putSerializable("answerItem", item);
                    fragment = CorrectOriginalQuestionFrament.newFragment(getActivity(), CorrectOriginalQuestionFrament.class, bundle,
                            AnimType.ANIM_NONE);
                    fragmentList.add(fragment);
                } else if (item.size == 2) {
                    bundle = new Bundle();
                    bundle.putSerializable("answers", this.answers);
                    bundle.putSerializable("homeworkItem", this.homeworkItem);
                    bundle.putSerializable("questionItem", this.questionItem);
                    bundle.putSerializable("answerItem", item);
                    bundle.putSerializable("questionItems", getArguments().getSerializable("questionItems"));
                    bundle.putSerializable("index", getArguments().getInt("index"));
                    bundle.putSerializable("showIndex", getArguments().getInt("showIndex"));
                    fragment = CorrectSummaryFragment.newFragment(getActivity(), CorrectSummaryFragment.class, bundle,
                            AnimType.ANIM_NONE);
                    ((CorrectSummaryFragment) fragment).setSelectionCallback(new AnswerCorrectSwitchListener(this));
                    fragmentList.add(fragment);
                } else {
                    bundle = new Bundle();
                    bundle.putSerializable("homeworkItem", this.homeworkItem);
                    bundle.putSerializable("questionItem", this.questionItem);
                    bundle.putSerializable("answerItem", item);
                    // Answer pages get the root fragment and this fragment as parents. They also
                    // get listeners for answer changes and recorder updates.
                    BaseUIFragment answerFragment = MultiPictureAnswerItemFragment.newFragment(getActivity(),
                            MultiPictureAnswerItemFragment.class, bundle, AnimType.ANIM_NONE);
                    ((MultiPictureAnswerItemFragment) answerFragment).setParent(getRootFragment(), this);
                    fragmentList.add(answerFragment);
                    ((MultiPictureAnswerItemFragment) answerFragment).setOnAnswerChangeListener(new AnswerCorrectActionListener(this));
                    ((MultiPictureAnswerItemFragment) answerFragment).setOnRecorderUpdateListener(new AnswerCorrectPageListener(
                            this));
                }
            }
            this.pagerAdapter.setFragments(fragmentList);
            this.pager.setAdapter(this.pagerAdapter);
            // The pager and the student indicator both jump to studentIndex before the current
            // answer is refreshed.
            this.pager.setCurrentItem(this.studentIndex);
            this.indicator.setCurrentItem(this.studentIndex);
            refreshCurrentAnswer();
            // The bottom bar follows the current item: size 1 shows the correcting state, size 2
            // the corrected state, and anything else hides it.
            if (getCurrentAnswerItem().size == 1) {
                showCorrectingState();
            } else if (getCurrentAnswerItem().size == 2) {
                showCorrectedState();
            } else {
                showBottomBar(false);
            }
        }
    }

    @Override
    public void onFail(int action, int partner, ResponseResult toObject) {
        super.onFail(action, partner, toObject);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setTitle("解答题批改");
        return View.inflate(getActivity(), R.layout.layout_answer_correct, null);
    }

    @Override
    public void onCorrectReset() {
        super.onCorrectReset();
        if (this.pager != null) {
            // Moves to page 1 with a smooth scroll, and only once the pager exists.
            this.pager.setCurrentItem(1, true);
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
    }

    @Override
    public void onQuestionChanged() {
        super.onQuestionChanged();
        // Clears views, reloads the new question's answers (action 0) and restarts at student 0.
        TaskScheduler.post(new AnswerCorrectClearViewsRunnable(this));
        loadData(0, 1, new Object[0]);
        // This is reset after the reload is queued. openErrorUpload reads it when the reload
        // reaches onGet.
        this.studentIndex = 0;
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // Without answers, a failure toast is shown and no summary opens.
        if (this.answers == null) {
            Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_LONG).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("answers", this.answers);
        AnswerQuestionSummaryFragment fragment = (AnswerQuestionSummaryFragment) Fragment.instantiate(
                getActivity(), AnswerQuestionSummaryFragment.class.getName(), bundle);
        // The summary fragment receives the current answers and reports back through
        // AnswerCorrectDataSetter.
        fragment.setListener(new AnswerCorrectDataSetter(this));
        showFragment(fragment);
    }

    @Override
    public boolean canRecord() {
        // Recording is allowed only when the current answer is available.
        return getCurrentAnswerItem().isAvailable();
    }

    @Override
    public void resetAnswerState() {
        super.resetAnswerState();
        // After the base reset, a current multi-picture answer page rechecks its guides.
        BaseCorrectPageFragment fragment = (BaseCorrectPageFragment) this.pagerAdapter.getItem(this.pager
                .getCurrentItem());
        if (fragment != null && (fragment instanceof MultiPictureAnswerItemFragment)) {
            ((MultiPictureAnswerItemFragment) fragment).checkGuides();
        }
    }
}
