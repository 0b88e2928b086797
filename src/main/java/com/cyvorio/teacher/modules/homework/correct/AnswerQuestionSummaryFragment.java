/*
 * Shows the marking summary for one question-and-answer item: the question, the reference answer,
 * the content source, the written analysis, the section name, the knowledge tags and voice
 * recordings. If the arguments carry an AnswerBean, onViewCreatedImpl binds it at once. Otherwise
 * loadData fetches it through onProcess, and onGet or onFail handles the result. Recordings live
 * in voiceLayout: setRecorders and refreshVoiceButton keep the voice button in step with it, and
 * openRecorderPage hands a copy to RecorderFragment. onDestroyImpl detaches and destroys each
 * WebView.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.player.audio.SongPlayer;
import com.cyvorio.teacher.base.bean.AnswerBean;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.RecorderFragment;
import com.cyvorio.teacher.widgets.FlowLayout;
import com.cyvorio.teacher.widgets.PreviewerWebView;
import com.cyvorio.teacher.widgets.RecorderFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答题批改摘要界面
 */
public class AnswerQuestionSummaryFragment extends BaseUIFragment {

	private View closeView;
	private PreviewerWebView questionWebView;
	private WebView resultWebView;
	private LinearLayout resultLayout;
	private SongPlayer playerBus;
	private TextView voiceAddView;
	private LinearLayout frameLayout;
	private WebView analyzeWebView;
	private LinearLayout analyzeLayout;
	private TextView sectionNameView;
	private FlowLayout knowledgeFlow;
	private LinearLayout sectionNameLayout;
	private LinearLayout knowledgeLayout;
	private RecorderFlowLayout voiceLayout;
	private String questionId;
	private String answerId;
	private String homeworkId;
	private String questionType;
	private AnswerBean answers;
	private View voiceAnalyzeLayout;
	MarkListCallback listener;
	private WebView contentSourceWebView;

	/**
	 * Needs a non-null answers and the views found in onViewCreatedImpl. An empty rightAnswer
	 * hides the whole result block, while an empty contentSource hides only its own WebView. The
	 * analysis is never hidden and shows placeholder text instead.
	 */
	private void bindAnswerData() {
		HtmlTextUtil.loadHtml(questionWebView, answers.question);
		if (!TextUtils.isEmpty(answers.rightAnswer)) {
			HtmlTextUtil.loadHtml(resultWebView, answers.rightAnswer);
		}else {
           resultLayout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(answers.contentSource)) {
			HtmlTextUtil.loadHtml(contentSourceWebView, answers.contentSource);
		}else {
           contentSourceWebView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(answers.analysis)) {
			HtmlTextUtil.loadHtml(analyzeWebView, answers.analysis);
		}else {
			HtmlTextUtil.loadHtml(analyzeWebView, "暂无文字解析");
		}

		if (!TextUtils.isEmpty(answers.sectionName)) {
			sectionNameView.setText(answers.sectionName);
		} else {
			sectionNameLayout.setVisibility(View.GONE);
		}

		if (answers.knowledgeList != null && !answers.knowledgeList.isEmpty()) {
			knowledgeFlow.setItems(getActivity(), answers.knowledgeList, 12, -1, R.drawable.analyize_answerlist_section_bg);
		} else {
			knowledgeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		playerBus = (SongPlayer) getActivity().getSystemService("player_bus");
		// answers may be absent from the arguments; the ids read below are then what the network
		// load uses.
		answers = (AnswerBean) getArguments().getSerializable("answers");
		questionId = getArguments().getString("questionID");
		homeworkId = getArguments().getString("homeworkID");
		answerId = getArguments().getString("answerID");
		questionType = getArguments().getString("questionType");
		View mView = View.inflate(getActivity(), R.layout.layout_answer_correct_summary, null);
		return mView;
	}

	@SuppressLint("CutPasteId")
	@Override
	public void onViewCreatedImpl(View view, Bundle bundle) {
		super.onViewCreatedImpl(view, bundle);
		frameLayout = (LinearLayout) view.findViewById(R.id.framelayout);
		questionWebView = (PreviewerWebView) view.findViewById(R.id.answer_correct_summary_questiontxt);
		resultWebView = (WebView) view.findViewById(R.id.answer_correct_summary_result);
		contentSourceWebView = (WebView) view.findViewById(R.id.contentsource_correct_summary);
		analyzeWebView = (WebView) view.findViewById(R.id.answer_correct_summary_analyize);
		sectionNameView = (TextView) view.findViewById(R.id.answer_correct_summary_sectionName);
		knowledgeFlow = (FlowLayout) view.findViewById(R.id.answer_correct_summary_knowledge);
		resultLayout = (LinearLayout) view.findViewById(R.id.answer_correct_summary_result_layout);
		analyzeLayout = (LinearLayout) view.findViewById(R.id.answer_correct_summary_analyize_layout);
		sectionNameLayout = (LinearLayout) view.findViewById(R.id.answer_correct_summary_sectionName_layout);
		knowledgeLayout = (LinearLayout) view.findViewById(R.id.answer_correct_summary_knowledge_layout);
		closeView = view.findViewById(R.id.answer_correct_summary_close);
		// Passed data is bound right away. Otherwise loadData runs with the keys in the order
		// questionId, answerId, questionType, and onProcess reads them back by that index.
		closeView.setOnClickListener(new AnswerSummaryBackClickListener(this));
		if (answers != null) {
			bindAnswerData();
		}else {
			loadData(1, 1, new Object[] { questionId,answerId,questionType });
		}
		questionWebView.setFragment(this);
		voiceLayout = (RecorderFlowLayout) view.findViewById(R.id.answer_correct_summary_analyize_voice_layout);
		voiceAddView = (TextView) view.findViewById(R.id.answer_correct_summary_analyize_voice_add);
		voiceAnalyzeLayout = view.findViewById(R.id.answer_correct_summary_voice_analyize_layout);
		voiceAddView.setOnClickListener(new AnswerSummaryActionClickListener(this));
		// Recordings can be played here but not deleted; changes go through the recorder page.
		voiceLayout.setDeleteViewVisible(false);
		voiceLayout.bindPlayer(playerBus);
		// The layout gets its own list rather than the bean's recorders list.
		if (answers != null && answers.recorders != null) {
			List recorders = new ArrayList();
			recorders.addAll(answers.recorders);
			setRecorders(recorders);
		}
		// refreshVoiceButton may hide the voice section when the list is empty, but the next two
		// lines show it and the add button again on first display. Later calls to setRecorders can
		// still hide it.
		refreshVoiceButton();
		voiceAnalyzeLayout.setVisibility(View.VISIBLE);
		voiceAddView.setVisibility(View.VISIBLE);
	}

	/**
	 * The current recordings are copied into the bundle so RecorderFragment edits its own list.
	 */
	void openRecorderPage() {
		Bundle args = new Bundle();
		if (voiceLayout.getRecorders() != null) {
			ArrayList recorders = new ArrayList();
			recorders.addAll((ArrayList) voiceLayout.getRecorders());
			args.putSerializable("recorders", recorders);
		}
		// Falls back to the bean's question id when none came in the arguments, as happens when
		// only answers was passed.
		args.putString("question_id", TextUtils.isEmpty(questionId)?answers.questionId:questionId);
		RecorderFragment fragment = (RecorderFragment) RecorderFragment.instantiate(getActivity(),
				RecorderFragment.class.getName(), args);
		// The listener object is built around this fragment, so recorder results can reach it.
		fragment.setRecordListener(new AnswerSummaryResultListener(this));
		showFragment(fragment);
	}

	public void setListener(MarkListCallback listener) {
		this.listener = listener;
	}

	/**
	 * Each WebView is removed from its parent before destroy. The null checks cover views that
	 * onViewCreatedImpl never assigned.
	 */
	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		if (questionWebView != null) {
			frameLayout.removeView(questionWebView);
			questionWebView.destroy();
		}

		if (resultWebView != null) {
			resultLayout.removeView(resultWebView);
			resultWebView.destroy();
		}

		if (contentSourceWebView != null) {
			// contentSourceWebView is detached through resultLayout, the same parent used for
			// resultWebView.
			resultLayout.removeView(contentSourceWebView);
			contentSourceWebView.destroy();
		}
		
		if (analyzeWebView != null) {
			analyzeLayout.removeView(analyzeWebView);
			analyzeWebView.destroy();
		}

		// Unbinds only when a player was obtained and the voice layout exists, matching the
		// bindPlayer call in onViewCreatedImpl.
		if (playerBus != null && voiceLayout != null) {
			voiceLayout.unbindPlayer();
		}
	}

	/**
	 * Requires onViewCreatedImpl to have run, because voiceLayout is dereferenced directly.
	 */
	public void setRecorders(List recorders) {
		voiceLayout.setRecorders(recorders);
		refreshVoiceButton();
	}

	/**
	 * With no recordings (a null or empty list), this uses the add icon and text and hides the
	 * voice section. With one or more, it switches to the edit icon and text and shows the
	 * section.
	 */
	private void refreshVoiceButton() {
		Drawable drawableLeft = getResources().getDrawable(R.drawable.bt_recorder_add);
		if (voiceLayout.getRecorders() == null || voiceLayout.getRecorders().isEmpty()) {
			voiceAnalyzeLayout.setVisibility(View.GONE);
			voiceAddView.setText("添加语音");
		} else {
			voiceAddView.setText("编辑语音");
			drawableLeft = getResources().getDrawable(R.drawable.bt_recorder_edit);
			voiceAnalyzeLayout.setVisibility(View.VISIBLE);
		}
		// setCompoundDrawables draws a drawable only if its bounds are already set, so they are
		// sized to the drawable's minimum size first.
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
		voiceAddView.setCompoundDrawables(drawableLeft, null, null, null);
	}

	@Override
	public ResponseResult onProcess(int what, int type, Object... cacheKey) {
		// Builds the detail URL from the current user id plus the three keys passed to loadData,
		// cast to String in the same order.
		String url = TeacherApiUrls.getChatQuestionDetailUrl(AccountHelper.getCurrentUserId(),
				(String)cacheKey[0], (String)cacheKey[1], (String)cacheKey[2]);
		// The response is parsed into a new AnswerBean seeded with homeworkId and questionId.
		return new HttpProvider().getNoCache(url, new AnswerBean(homeworkId,questionId));
	}
	
	@Override
	public void onPreAction(int what, int type) {
		// Shows the loading view while onProcess runs.
		super.onPreAction(what, type);
		((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading();
	}
	
	@Override
	public void onGet(int what, int type, ResponseResult responseResult) {
		super.onGet(what, type, responseResult);
		// The content view is shown before availability is checked, so an unavailable result
		// leaves the views as they were laid out.
		showContent();
		if(responseResult.isAvailable()){
			answers = (AnswerBean)responseResult;
			if (answers != null) {
				bindAnswerData();
				// Recordings are replaced only when the response has at least one, so an empty
				// list keeps the current ones.
				if (answers.recorders != null && !answers.recorders.isEmpty()) {
					setRecorders(new ArrayList(answers.recorders));
				}
			}
		}
	}
	
	@Override
	public void onFail(int what, int type, ResponseResult result) {
		// A failed load shows the helper's empty view.
		super.onFail(what, type, result);
		((TeacherFragmentHelper)getUIFragmentHelper()).getEmptyView().show();
	}

}
