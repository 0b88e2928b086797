/*
 * Displays the answers to one question in a list of questions so a teacher can mark them, and
 * supplies shared behaviour for the screens that extend it. onCreateViewImpl reads the question,
 * homework, position and answer data from the arguments. It inflates the layout and places any
 * view from createContentView between the tab row and the bottom bar. onViewCreatedImpl must run
 * after that: it looks up the buttons, attaches the shared listeners and sets up the voice
 * recorder. updateAnswerList splits the answer states into two filtered lists, shows one of them
 * as student tabs (with original and summary tabs around them when hasOriginal is set) and
 * rebuilds the tab row. Several methods do nothing here or return null or false, so the current
 * answer, question changes and content come only from overriding classes.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.network.NetworkProvider;
import com.solsabex.framework.utils.ScreenUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.audio.AudioRecorder;
import com.cyvorio.teacher.base.bean.AnswerBean;
import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.db.entity.Task;
import com.cyvorio.teacher.base.download.TaskController;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.FileUploadManager;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.UploadErrorQuestionFragment;
import com.cyvorio.teacher.modules.homework.submit.SubmitMarker;
import com.cyvorio.teacher.modules.message.EMChatFragment;
import com.cyvorio.teacher.widgets.PageIndicatorListener;
import com.cyvorio.teacher.widgets.PagerIndicator;
import com.cyvorio.teacher.widgets.StudentIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseCorrectFragment extends BaseUIFragment {
    /**
     * Read once in onCreateImpl. When true, the answer list gets original and summary tabs and the
     * menu gets the upload item; when false, the title bar gets a right button instead.
     */
    private boolean hasOriginal;
    protected QuestionItem questionItem;
    protected HomeworkItem homeworkItem;
    /**
     * Set only when the arguments contain "answers"; it becomes the owner of the original and
     * summary pseudo-items, which otherwise get a null owner.
     */
    public AnswerBean answers;
    /**
     * Selects which filtered list updateAnswerList shows: correctedItems when true,
     * uncorrectedItems when false.
     */
    public boolean corrected;
    /**
     * Position of questionItem within questionItems; moveToPrevious and moveToNext change it and
     * showIndex together, and showIndex is the number drawn on the original tab.
     */
    public int index;
    public boolean finished = false;
    public int showIndex;
    /**
     * Written only by filterUncorrected, as the size of the list it returns.
     */
    public int uncorrectedCount;
    /**
     * Both lists are replaced on each updateAnswerList call, so references held from earlier calls
     * go stale.
     */
    public List correctedItems = new ArrayList();
    public List uncorrectedItems = new ArrayList();
    protected List answerItems;
    private View chatView;
    private View commitView;
    private View rightView;
    private View wrongView;
    private View halfRightView;
    protected PagerIndicator indicator;
    private View correctBottomView;
    private View recorderView;
    private View questionChoiceView;
    private TextView previousButton;
    private TextView nextButton;
    private TextView startButton;
    private TextView bottomText;
    private RelativeLayout mainPanel;
    private RelativeLayout bottomPanel;
    public int studentIndex;
    protected ArrayList questionItems;
    private TaskController downloader;
    LabelValue correctTask;
    /**
     * This listener and the handler and listeners below each take this fragment and are created
     * when the fragment is constructed, before any view exists.
     */
    SubmitMarker correctListener = new CorrectCallbackAdapter(this);

    ImageView recorderMicImage;
    TextView recorderHint;
    View recorderProgressView;
    Drawable[] recordAnimFrames;

    Dialog dialog;
    PowerManager.WakeLock wakeLock;
    AudioRecorder voiceRecorder;

    /**
     * Bound to the main looper and handed to AudioRecorder, so the recorder's messages are handled
     * on the UI thread.
     */
    private Handler handler = new CorrectImageHandler(this,Looper.getMainLooper());

    private View.OnClickListener clickListener = new CorrectButtonClickListener(this);

    private PageIndicatorListener pageIndicatorListener = new TabIndicatorListener(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Assumes arguments were set; a fragment created without them fails here.
        hasOriginal = getArguments().getBoolean("hasOriginal");
    }

    private void resetMarkBackgrounds() {
        rightView.setBackgroundResource(0);
        wrongView.setBackgroundResource(0);
        halfRightView.setBackgroundResource(0);
    }

    /**
     * Rejected items (isNotRejected false) show no mark. Other items highlight at most one of the
     * three mark views, and any status string other than the three listed clears all of them.
     */
    public void showAnswerMark(HomeworkInfo answerItem) {

        if (!answerItem.isNotRejected()) {
            resetMarkBackgrounds();
        } else {
            // "2" right, "0" wrong, "1" half right
            String status = answerItem.status;
            if ("2".equals(status)) {
                rightView.setBackgroundResource(R.drawable.correct_right_mark);
                wrongView.setBackgroundResource(0);
                halfRightView.setBackgroundResource(0);
            } else if ("0".equals(status)) {
                rightView.setBackgroundResource(0);
                wrongView.setBackgroundResource(R.drawable.correct_wrong_mark);
                halfRightView.setBackgroundResource(0);
            } else if ("1".equals(status)) {
                rightView.setBackgroundResource(0);
                wrongView.setBackgroundResource(0);
                halfRightView.setBackgroundResource(R.drawable.correct_halfright_mark);
            } else {
                resetMarkBackgrounds();
            }
        }
    }

    /**
     * Returns early if the activity is gone or finishing. Tabs are removed before the null-list
     * check, so a null list leaves an empty tab row rather than stale tabs.
     */
    private void refreshIndicators() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        indicator.getTabLayout().removeAllViews();
        List<HomeworkInfo> list = getAnswerItems();
        if (list == null) {
            return;
        }

        // Every tab gets the same width, 75dp converted to pixels, which is used both for each tab
        // and for the final layout.
        int tabWidth = ScreenUtils.dpToPx(75.0F);
        boolean haveNotMark = false;
        for (int i = 0; i < list.size(); i++) {
            final HomeworkInfo item = list.get(i);
            StudentIndicatorView indicatorView = (StudentIndicatorView) View.inflate(getActivity(), R.layout.layout_correct_student_indicator, null);
            // 1: original question tab, 2: summary tab, otherwise a student's answer
            if (item.size == 1) {
                indicatorView.setDisplay(1);
                indicatorView.setOriginalView(String.valueOf(showIndex));
            } else if (item.size == 2) {
                indicatorView.setDisplay(2);
            } else {
                indicatorView.setDisplay(0);
            }
            indicatorView.setAnswerItem(item);
            // Only the first unavailable item gets the vertical divider; haveNotMark blocks the
            // rest. For items available, available, unavailable, unavailable, the divider goes on
            // tab 2 only.
            if (!item.isAvailable() && !haveNotMark) {
                indicatorView.showVline();
                haveNotMark = true;
            }
            indicatorView.setImageEnabled(item.isAvailable());
            indicator.addTab(i, tabWidth, indicatorView);
            // The listener keeps the tab's position i, so the positions in the tab row must match
            // indices in answerItems.
            indicatorView.setOnClickListener(new StudentIndicatorClickListener(this, i, indicatorView));
        }
        indicator.layoutTabs(tabWidth);
    }

    /**
     * Calls refresh on every StudentIndicatorView tab, skipping other children. Does nothing
     * before onViewCreatedImpl has set indicator.
     */
    public void stopAllIndicators() {
        if (indicator != null) {
            LinearLayout layout = indicator.getTabLayout();
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                if (view instanceof StudentIndicatorView) {
                    ((StudentIndicatorView) view).refresh();
                }
            }
        }
    }

    /**
     * Calls reset on every StudentIndicatorView tab; onPauseImpl calls it whenever the fragment
     * pauses.
     */
    public void startAllIndicators() {
        if (indicator != null) {
            LinearLayout layout = indicator.getTabLayout();
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                if (view instanceof StudentIndicatorView) {
                    ((StudentIndicatorView) view).reset();
                }
            }
        }
    }

    void uploadVoiceRecord() {
        // A new map is made for each upload and handed only to its callback, so separate uploads
        // don't share pending labels. The loading view is shown before the upload of correctTask
        // starts.
        final HashMap mPendingLabels = new HashMap();
        TeacherFragmentHelper helper = (TeacherFragmentHelper) getUIFragmentHelper();
        helper.getLoadingView().showLoading();
        new FileUploadManager(getActivity()).uploadFile(correctTask, new QiniuUploadCallback(this, mPendingLabels));
    }

    void showUploadFailDialog() {
        // The retry runnable is posted through TaskScheduler rather than run in the calling
        // method.
        TaskScheduler.post(new UploadFailRetryRunnable(this));
    }

    public List getAnswerItems() {
        return answerItems;
    }

    public void setMarkButtonsEnabled(boolean enabled) {
        rightView.setEnabled(enabled);
        wrongView.setEnabled(enabled);
        halfRightView.setEnabled(enabled);
    }

    public void onCorrectReset() {

    }

    public void markFinished() {
        finished = true;
    }

    /**
     * Views and questionItems are used without null checks. Any exception, for example from a call
     * made before onViewCreatedImpl, is printed and swallowed.
     */
    public void showCorrectingState() {
        try {
            showBottomBar(true);
            setStartVisible(true);
            // Undoes the visibility that showBottomBar(true) just gave bottomText; this state
            // shows the start button instead.
            bottomText.setVisibility(View.GONE);
            // More than two entries means at least one student tab when hasOriginal is set:
            // original, one student and summary make 3.
            if (answerItems != null && answerItems.size() > 2) {
                startButton.setText("开始批改");
            } else {
                startButton.setText("查看结果");
            }
            if (index < questionItems.size() - 1) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText("下一题");
            } else {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (index > 0) {
                previousButton.setVisibility(View.VISIBLE);
            } else {
                previousButton.setVisibility(View.INVISIBLE);
            }
            // Only when both navigation buttons are hidden, i.e. a single-question list where
            // index is both first and last. In that case the start button widens to full width (-1
            // is MATCH_PARENT) with 15dp side margins and both buttons are removed from layout.
            if (previousButton.getVisibility() != View.VISIBLE && nextButton.getVisibility() != View.VISIBLE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) startButton.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.leftMargin = layoutParams.rightMargin = ScreenUtils.dpToPx(15.0F);
                startButton.setLayoutParams(layoutParams);
                previousButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
            } else {
                // Otherwise the start button is fixed at 150dp with no margins, so it can sit
                // beside the visible navigation buttons.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) startButton.getLayoutParams();
                layoutParams.width = ScreenUtils.dpToPx(150.0F);
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;
                startButton.setLayoutParams(layoutParams);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the start button and shows a status line. Which text appears depends on whether this
     * is the last question, whether both filtered lists are empty, and uncorrectedCount.
     */
    public void showCorrectedState() {
        try {
            showBottomBar(true);
            setStartVisible(false);
            bottomText.setVisibility(View.VISIBLE);
            if (index < questionItems.size() - 1) {
                // Both lists empty means no entry passed to updateAnswerList was available, since
                // unavailable items land in neither list.
                if (correctedItems != null && correctedItems.size() == 0 && uncorrectedItems != null && uncorrectedItems.size() == 0) {
                    bottomText.setText("还没有学生提交答案");
                } else {
                    if (uncorrectedCount == 0) {
                        bottomText.setText("本题已批完");
                    } else {
                        bottomText.setText("有" + uncorrectedCount + "份答案待批");
                    }
                }
            } else if (index == questionItems.size() - 1) {
                if (uncorrectedCount == 0) {
                    if (correctedItems != null && correctedItems.size() == 0 && uncorrectedItems != null && uncorrectedItems.size() == 0) {
                        bottomText.setText("还没有学生提交答案");
                    } else {
                        // On the last question, the text also depends on whether any other
                        // question is still below its count.
                        if (countUncorrectedExcludingCurrent() == 0) {
                            bottomText.setText("解答题已批完");
                        } else {
                            bottomText.setText("最后一题已批完");
                        }
                    }
                } else {
                    bottomText.setText("有" + uncorrectedCount + "份答案待批");
                }
            }
            if (index < questionItems.size() - 1) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText("下一题");
            } else {
                // On the last question the next button stays visible with a different label;
                // moveToNext calls finish() at this index.
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText("退出");
            }
            if (index > 0) {
                previousButton.setVisibility(View.VISIBLE);
            } else {
                // Uses GONE here, unlike showCorrectingState, which uses INVISIBLE and so keeps
                // the button's space.
                previousButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * size 1 is what refreshIndicators and refreshCurrentAnswer test to recognise the original
     * tab.
     */
    private HomeworkInfo createOriginalItem(AnswerBean homeworkState) {
        HomeworkInfo ansItem = new HomeworkInfo();
        ansItem.owner = homeworkState;
        ansItem.size = 1;
        ansItem.title = "原题";
        return ansItem;
    }

    /**
     * size 2 marks the summary tab the same way.
     */
    private HomeworkInfo createSummaryItem(AnswerBean homeworkState) {
        HomeworkInfo ansItem = new HomeworkInfo();
        ansItem.owner = homeworkState;
        ansItem.size = 2;
        ansItem.title = "小结";
        return ansItem;
    }

    /**
     * Keeps items that are available and rejected (isNotRejected false), and sets uncorrectedCount
     * as a side effect. Given A available and not rejected, B available and rejected, and C
     * unavailable, it returns [B] and the count is 1.
     */
    private List filterUncorrected(List correctionItems) {
        List filteredUncorrectedItems = new ArrayList();
        for (int i = 0; i < correctionItems.size(); i++) {
            HomeworkInfo item = (HomeworkInfo) correctionItems.get(i);
            if (!item.isAvailable()
                    || item.isNotRejected()) {
                continue;
            }
            filteredUncorrectedItems.add(item);
        }
        uncorrectedCount = filteredUncorrectedItems.size();
        return filteredUncorrectedItems;
    }

    /**
     * Counts the questions other than the current one (compared with equals) whose status is below
     * their count. Returns 0 when questionItems is null.
     */
    private int countUncorrectedExcludingCurrent() {
        int count = 0;
        if (questionItems != null) {
            int questionCount = questionItems.size();
            for (int i = 0; i < questionCount; i++) {
                QuestionItem item = (QuestionItem) questionItems.get(i);
                if (!item.equals(questionItem) && item.status < item.count) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The complement within available items: it keeps those with isNotRejected true, so A from the
     * example above. Unavailable items end up in neither list.
     */
    List filterCorrected(List correctionItems) {
        List filteredCorrectedItems = new ArrayList();
        for (int i = 0; i < correctionItems.size(); i++) {
            HomeworkInfo item = (HomeworkInfo) correctionItems.get(i);
            if (!item.isAvailable()
                    || !item.isNotRejected()) {
                continue;
            }
            filteredCorrectedItems.add(item);
        }
        return filteredCorrectedItems;
    }

    /**
     * The bottom panel is always shown. showQuestion true shows the question-choice bar and the
     * text and hides the marking bar; false does the reverse.
     */
    public void showBottomBar(boolean showQuestion) {
        bottomPanel.setVisibility(View.VISIBLE);
        correctBottomView.setVisibility((!showQuestion) ? View.VISIBLE : View.GONE);
        questionChoiceView.setVisibility(showQuestion ? View.VISIBLE : View.GONE);
        bottomText.setVisibility(showQuestion ? View.VISIBLE : View.GONE);
    }

    /**
     * getCurrentAnswerItem returns null in this class, so this does nothing unless it is
     * overridden. The original and summary tabs are skipped because they carry no mark.
     */
    public void refreshCurrentAnswer() {
        HomeworkInfo answerItem = getCurrentAnswerItem();
        if (answerItem != null) {
            if (answerItem.size == 1 || getCurrentAnswerItem().size == 2) {
                return;
            }
            resetAnswerState();
            // Mark buttons are enabled only for available items, and unavailable items have their
            // backgrounds cleared.
            setMarkButtonsEnabled(answerItem.isAvailable());
            if (answerItem.isAvailable()) {
                showAnswerMark(answerItem);
            } else {
                resetMarkBackgrounds();
            }
        }
    }

    @Override
    public void onPauseImpl() {
        super.onPauseImpl();
        startAllIndicators();
    }

    public void resetAnswerState() {

    }

    public void onTabSelected(int index, StudentIndicatorView v) {

    }

    public List getExtraItems() {
        return null;
    }

    public void setStartVisible(boolean visible) {
        startButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The tag is ignored; this behaves the same as markFinished.
     */
    public void markFinishedWithTag(String tag) {
        finished = true;
    }

    /**
     * Both filters run on every call, so the counts and both lists stay current whichever list is
     * shown. With hasOriginal set, corrected false and two available rejected items, answerItems
     * is [original, item1, item2, summary].
     */
    public void updateAnswerList(List correctionStates) {
        List ansItems = new ArrayList();
        if (hasOriginal) {
            ansItems.add(createOriginalItem(answers));
        }
        correctedItems = filterCorrected(correctionStates);
        uncorrectedItems = filterUncorrected(correctionStates);
        if (corrected) {
            ansItems.addAll(correctedItems);
        } else {
            ansItems.addAll(uncorrectedItems);
        }
        if (hasOriginal) {
            ansItems.add(createSummaryItem(answers));
        }
        answerItems = ansItems;
        // Downloads for the new list start only on Wi-Fi. This needs downloader from
        // onCreateViewImpl and a non-null questionItem.
        if (NetworkProvider.getInstance().getNetworkSensor().isWifi()) {
            downloader.startTask(questionItem.questionId, answerItems, null);
        }
        // Runs last so the tabs are built from the answerItems just assigned.
        refreshIndicators();
    }

    public View createContentView(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // Relies on the layout inflated in onCreateViewImpl; every id looked up here must exist in
        // it.
        indicator = (PagerIndicator) view.findViewById(R.id.base_correct_indicator);
        indicator.setPageIndicatorListener(pageIndicatorListener);

        rightView = view.findViewById(R.id.base_correct_right);
        wrongView = view.findViewById(R.id.base_correct_wrong);
        halfRightView = view.findViewById(R.id.base_correct_halfright);
        chatView = view.findViewById(R.id.correct_menu_chat);
        commitView = view.findViewById(R.id.base_correct_commit);
        bottomPanel = (RelativeLayout) view.findViewById(R.id.base_correct_bottom);
        questionChoiceView = view.findViewById(R.id.base_correct_bottom_questionchoice);
        correctBottomView = view.findViewById(R.id.base_correct_bottom_correct);
        recorderView = view.findViewById(R.id.correct_menu_recorder_img);

        rightView.setOnClickListener(clickListener);
        wrongView.setOnClickListener(clickListener);
        halfRightView.setOnClickListener(clickListener);
        chatView.setOnClickListener(clickListener);
        commitView.setOnClickListener(clickListener);

        recorderView.setOnTouchListener(new VoiceRecordTouchListener(this));

        // The recorder reports through the main-thread handler. The partial wake lock is created
        // here but not acquired.
        voiceRecorder = new AudioRecorder(handler);
        wakeLock = ((PowerManager) getActivity()
                .getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "voice");

        // Fourteen recording animation frames, loaded once and held in order from 01 to 14.
        recordAnimFrames = new Drawable[]{this.getResources().getDrawable(R.drawable.record_animate_01),
                this.getResources().getDrawable(R.drawable.record_animate_02),
                this.getResources().getDrawable(R.drawable.record_animate_03),
                this.getResources().getDrawable(R.drawable.record_animate_04),
                this.getResources().getDrawable(R.drawable.record_animate_05),
                this.getResources().getDrawable(R.drawable.record_animate_06),
                this.getResources().getDrawable(R.drawable.record_animate_07),
                this.getResources().getDrawable(R.drawable.record_animate_08),
                this.getResources().getDrawable(R.drawable.record_animate_09),
                this.getResources().getDrawable(R.drawable.record_animate_10),
                this.getResources().getDrawable(R.drawable.record_animate_11),
                this.getResources().getDrawable(R.drawable.record_animate_12),
                this.getResources().getDrawable(R.drawable.record_animate_13),
                this.getResources().getDrawable(R.drawable.record_animate_14)};

        recorderView.setVisibility(View.VISIBLE);

        previousButton = (TextView) view.findViewById(R.id.base_correct_bottom_previous);
        nextButton = (TextView) view.findViewById(R.id.base_correct_bottom_next);
        startButton = (TextView) view.findViewById(R.id.base_correct_bottom_start);
        bottomText = (TextView) view.findViewById(R.id.base_correct_bottom_text);
        previousButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        startButton.setOnClickListener(clickListener);

        // With no original tab in the list, a title bar button labelled like the original item
        // offers access to the question instead.
        if (!hasOriginal) {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setRightButton("原题", new RetryClickListener(this));
        }
    }

    @Override
    public void onMenuItemClick(FragmentArgs fragmentArgs) {
        super.onMenuItemClick(fragmentArgs);
        openErrorUpload();
    }

    public void onQuestionChanged() {
    }

    public void onPageShown() {
    }

    public HomeworkInfo getCurrentAnswerItem() {
        return null;
    }

    public boolean canRecord() {
        return false;
    }

    private void openErrorUpload() {
        // Nothing opens unless the question and a non-empty questionId are present.
        if (questionItem == null || TextUtils.isEmpty(questionItem.questionId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("question_id", questionItem.questionId);
        showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), UploadErrorQuestionFragment.class.getName(), bundle));
    }

    @Override
    public List getMenuItems() {
        // Returns the single upload item when hasOriginal is set and null otherwise, so no menu
        // appears.
        if (hasOriginal) {
            List<FragmentArgs> items = new ArrayList<FragmentArgs>();
            FragmentArgs args1 = new FragmentArgs(0,
                    R.drawable.upload_error_question_icon, "");
            items.add(args1);
            return items;
        }
        return null;
    }

    /**
     * Does nothing on the first question. questionItem is updated before onQuestionChanged runs,
     * so the hook sees the new question.
     */
    final void moveToPrevious() {
        if (questionItems != null && index > 0) {
            index--;
            showIndex--;
            questionItem = (QuestionItem) questionItems.get(index);
            onQuestionChanged();
        }
    }

    /**
     * Steps forward like moveToPrevious; on the last question it finishes the fragment instead.
     */
    final void moveToNext() {
        if (questionItems != null) {
            if (index < questionItems.size() - 1) {
                index++;
                showIndex++;
                questionItem = (QuestionItem) questionItems.get(index);
                onQuestionChanged();
            } else {
                finish();
            }
        }
    }

    public void showCorrectPanel() {
        openChat();
    }

    /**
     * Does nothing while getCurrentAnswerItem returns null, as it does in this class. The answer,
     * question and homework go into the bundle only when the answer has a non-empty id, but the
     * chat Task is always built from the answer's name, title and content.
     */
    public void openChat() {
        if (getCurrentAnswerItem() != null) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(getCurrentAnswerItem().id)) {
                bundle.putSerializable("answerItem", getCurrentAnswerItem());
                bundle.putSerializable("questionItem", questionItem);
                bundle.putSerializable("homeworkItem", homeworkItem);
            }

            Task chatItem = new Task();
            chatItem.title = getCurrentAnswerItem().name;
            chatItem.state = 2;
            chatItem.content = getCurrentAnswerItem().title;
            chatItem.url = getCurrentAnswerItem().content;

            bundle.putSerializable("chatItem", chatItem);
            showFragment((BaseSubFragment) EMChatFragment.instantiate(getActivity(), EMChatFragment.class.getName(), bundle));
        }
    }

    public void onTaskLoaded(LabelValue curTask) {
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        // Every value is read from the arguments before any view is built, so the state methods
        // can use them later.
        questionItem = (QuestionItem) getArguments().getSerializable("questionItem");
        homeworkItem = (HomeworkItem) getArguments().getSerializable("homeworkItem");
        index = getArguments().getInt("index");
        showIndex = getArguments().getInt("showIndex");
        corrected = getArguments().getBoolean("corrected");
        questionItems = (ArrayList) getArguments().getSerializable("questionItems");
        // studentIndex is read only alongside answers; without "answers" it stays 0 and answers
        // stays null.
        if (getArguments().containsKey("answers")) {
            answers = (AnswerBean) getArguments().getSerializable("answers");
            studentIndex = getArguments().getInt("studentIndex");
        }
        corrected = getArguments().getBoolean("corrected");
        // The downloader comes from the activity under a custom service name; updateAnswerList
        // calls it without a null check.
        downloader = (TaskController) getActivity().getSystemService("com.cyvorio.wb_downloader");

        View mainView = View.inflate(getActivity(), R.layout.layout_base_correct, null);
        mainPanel = (RelativeLayout) mainView.findViewById(R.id.base_correct_main_panel);
        // The content view fills the space between the tab row and the bottom bar (-1 is
        // MATCH_PARENT).
        View contentView = createContentView(savedInstanceState);
        if (contentView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.addRule(RelativeLayout.ABOVE, R.id.base_correct_bottom);
            params.addRule(RelativeLayout.BELOW, R.id.base_correct_indicator);
            mainPanel.addView(contentView, params);
        }

        // The recording tip overlay is centred and sized to its content. It is added after the
        // content view, so it draws on top of it.
        recorderProgressView = View.inflate(getActivity(), R.layout.layout_recorder_progress_tips, null);
        RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(-2, -2);
        tipsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainPanel.addView(recorderProgressView, tipsParams);
        recorderMicImage = (ImageView) recorderProgressView.findViewById(R.id.recorder_progress_mic_image);
        recorderHint = (TextView) recorderProgressView.findViewById(R.id.recorder_progress_hint);
        return mainView;
    }
}
