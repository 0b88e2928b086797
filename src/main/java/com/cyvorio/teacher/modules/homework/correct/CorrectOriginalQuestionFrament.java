/*
 * Shows one homework question for correction by loading its question, content source, right answer
 * and analysis as HTML into WebViews, and lists its voice recordings with a button to add or edit
 * them. onCreateImpl reads the "answerItem" and "answers" arguments and the activity's
 * "player_bus" player. onViewCreatedImpl uses that player and data to bind the recorder list and
 * fill the views, so it relies on onCreateImpl having run first. openRecorder hands a copy of the
 * current recordings to a RecorderFragment, and setVoiceRecorders puts a list back and refreshes
 * the button. onDestroyImpl tears down the WebViews and unbinds the player.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.player.audio.SongPlayer;
import com.cyvorio.teacher.base.bean.AnswerBean;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.RecorderFragment;
import com.cyvorio.teacher.widgets.PreviewerWebView;
import com.cyvorio.teacher.widgets.RecorderFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看题目
 *
 */
public class CorrectOriginalQuestionFrament extends
        BaseCorrectPageFragment {

    private PreviewerWebView questionView;
    private WebView contentSourceView;
    private WebView resultView;
    private WebView analyzeView;

    private LinearLayout resultLayout;
    private LinearLayout analyzeLayout;
    private RecorderFlowLayout recordersLayout;
    private TextView voiceAddButton;
    private View voiceAnalyzeLayout;

    private HomeworkInfo answerItem;
    private AnswerBean answers;

    /**
     * Shared audio player fetched from the activity in onCreateImpl, bound to the recorder list
     * when the view is created and unbound in onDestroyImpl.
     */
    private SongPlayer playerBus;


    CorrectListCallback listCallback;

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        View view = View
                .inflate(getActivity(), R.layout.layout_correct_originalquestion, null);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        questionView = (PreviewerWebView) view
                .findViewById(R.id.answer_correct_summary_questiontxt);
        contentSourceView = (WebView) view
                .findViewById(R.id.answer_correct_summary_contentsource);
        resultView = (WebView) view
                .findViewById(R.id.answer_correct_summary_result);
        analyzeView = (WebView) view
                .findViewById(R.id.answer_correct_summary_analyize);
        resultLayout = (LinearLayout) view
                .findViewById(R.id.answer_correct_summary_result_layout);
        analyzeLayout = (LinearLayout) view
                .findViewById(R.id.answer_correct_summary_analyize_layout);
        recordersLayout = (RecorderFlowLayout) view.findViewById(R.id.answer_correct_summary_analyize_voice_layout);
        voiceAddButton = (TextView) view.findViewById(R.id.answer_correct_summary_analyize_voice_add);
        voiceAnalyzeLayout = view.findViewById(R.id.answer_correct_summary_voice_analyize_layout);
        voiceAddButton.setOnClickListener(new OriginalQuestionClickListener(this));
        // Recordings are listed without their delete control here, and playback goes through the
        // shared player.
        recordersLayout.setDeleteViewVisible(false);
        recordersLayout.bindPlayer(playerBus);
        if (answers != null && answers.recorders != null) {
            List recorders = new ArrayList<>();
            recorders.addAll(answers.recorders);
            setVoiceRecorders(recorders);
        }
        refreshVoiceButton();
        // This runs after refreshVoiceButton and forces the voice section and button visible, even
        // when refreshVoiceButton has just hidden the section for an empty list.
        voiceAnalyzeLayout.setVisibility(View.VISIBLE);
        voiceAddButton.setVisibility(View.VISIBLE);
        // bindContent reads answers without a null check, so the "answers" argument must be
        // present by this point.
        bindContent();

    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setStyle(1);
        setSlideable(false);
        setAnimType(AnimType.ANIM_NONE);
        playerBus = (SongPlayer) getActivity().getSystemService("player_bus");
        answerItem = (HomeworkInfo) getArguments().getSerializable("answerItem");
        answers = (AnswerBean) getArguments().getSerializable("answers");
    }

    @Override
    public HomeworkInfo getAnswerItem() {
        return answerItem;
    }

    /**
     * An empty content source hides only its WebView, while an empty right answer hides its whole
     * layout. An empty analysis is replaced by placeholder text, so the analysis section always
     * shows something.
     */
    private void bindContent() {
        HtmlTextUtil.loadHtml(questionView, answers.question);

        if (!TextUtils.isEmpty(answers.contentSource)) {
            HtmlTextUtil.loadHtml(contentSourceView, answers.contentSource);
        } else {
            contentSourceView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(answers.rightAnswer)) {
            HtmlTextUtil.loadHtml(resultView,
                    answers.rightAnswer);
        } else {
            resultLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(answers.analysis)) {
            HtmlTextUtil.loadHtml(analyzeView, answers.analysis);
        } else {
            HtmlTextUtil.loadHtml(analyzeView, "暂无文字解析");
        }
        questionView.setFragment(this);
    }


    /**
     * Copies the current recordings into an ArrayList so the bundle gets a Serializable snapshot,
     * and the cast requires getRecorders to return an ArrayList. The question id is sent along,
     * and the recorder is given a listener built with this fragment.
     */
    void openRecorder() {
        Bundle args = new Bundle();
        if (recordersLayout.getRecorders() != null) {
            ArrayList recordersTmp = new ArrayList<>();
            recordersTmp.addAll((ArrayList) recordersLayout.getRecorders());
            args.putSerializable("recorders", recordersTmp);
        }
        args.putString("question_id", answers.questionId);
        RecorderFragment fragment = (RecorderFragment) RecorderFragment
                .instantiate(getActivity(),
                        RecorderFragment.class.getName(), args);
        fragment.setRecordListener(new OriginalQuestionDataListener(this));
        showFragment(fragment);
    }

    public void setVoiceRecorders(List recorders) {
        recordersLayout.setRecorders(recorders);
        refreshVoiceButton();
    }

    /**
     * Starts from the add icon and label for a null or empty list and switches to the edit icon
     * and label when recordings exist; the voice section is hidden only in the empty case.
     */
    private void refreshVoiceButton() {
        Drawable drawable = getResources().getDrawable(
                R.drawable.bt_recorder_add);
        if (recordersLayout.getRecorders() == null
                || recordersLayout.getRecorders().isEmpty()) {
            voiceAnalyzeLayout.setVisibility(View.GONE);
            voiceAddButton.setText("添加语音");
        } else {
            voiceAddButton.setText("编辑语音");
            drawable = getResources().getDrawable(
                    R.drawable.bt_recorder_edit);
            voiceAnalyzeLayout.setVisibility(View.VISIBLE);
        }
        // setCompoundDrawables draws a drawable within its own bounds, so they are set to its
        // minimum size first; otherwise the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        voiceAddButton.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        if (questionView != null) {
            questionView.destroy();
        }
        if (contentSourceView != null) {
            contentSourceView.destroy();
        }
        if (resultView != null) {
            // The answer and analysis WebViews are detached from their layouts before destroy(),
            // while the question and source views are destroyed in place.
            resultLayout.removeView(resultView);
            resultView.destroy();
        }
        if (analyzeView != null) {
            analyzeLayout.removeView(analyzeView);
            analyzeView.destroy();
        }
        // Unbinds only when a player was obtained, mirroring bindPlayer in onViewCreatedImpl.
        if (playerBus != null && recordersLayout != null) {
            recordersLayout.unbindPlayer();
        }
    }

}
