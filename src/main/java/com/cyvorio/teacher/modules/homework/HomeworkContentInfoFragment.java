/*
 * Shows the detail page of one question, passed in the arguments "question" and "index".
 * onCreateImpl reads the arguments and looks up the submit manager and the audio player.
 * onViewCreatedImpl then finds the views, sets up the voice recording list and its button, and
 * calls bindData to fill the HTML views, knowledge tags, section, difficulty icon, correct rate,
 * use count and serial number. The title-bar menu opens an error-report page for the question.
 * openRecorder hands a copy of the current recordings to a RecorderFragment whose listener is a
 * HomeworkContentCallback, and setVoiceRecorders puts a new list into the layout and refreshes the
 * button.
 */
package com.cyvorio.teacher.modules.homework;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.player.audio.SongPlayer;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.submit.SubmitManager;
import com.cyvorio.teacher.widgets.FlowLayout;
import com.cyvorio.teacher.widgets.PreviewerWebView;
import com.cyvorio.teacher.widgets.RecorderFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeworkContentInfoFragment extends BaseUIFragment {
	
	private QuestionItem question;
	private PreviewerWebView titleView;
	private WebView answerView;
	private WebView explainView;
	private TextView sectionView;
	private View answerLayout;
	private View sectionLayout;
	private View knowledgeLayout;
	private FlowLayout knowledgeFlow;
	private TextView outView;
	private ImageView difficultyView;
	private TextView hotView;
	private TextView rightRateView;
	private TextView serialView;
	private RecorderFlowLayout voiceLayout;
	private TextView addVoiceButton;
	private View voiceAnalyzeLayout;
	private int index;
	private SubmitManager homeworkService;
	private SongPlayer playerBus;
	/**
	 * Indexed by question.difficulty. There are five entries for levels 0 to 4, and bindData caps
	 * larger values at the last one.
	 */
	private int[] difficultyIcons = new int[]{
			R.drawable.bt_question_difficulty_0,
			R.drawable.bt_question_difficulty_1,
			R.drawable.bt_question_difficulty_2,
			R.drawable.bt_question_difficulty_3,
			R.drawable.bt_question_difficulty_4,
	};
	/**
	 * A zero or negative rate gives the placeholder text. Any other rate gets one decimal place,
	 * for example 66.66 becomes "66.7".
	 */
	private String formatRate(float rate){
		if(rate <= 0){
			return "暂无";
		}else{
			return new DecimalFormat("##0.0").format(rate);
		}
		
	}
	/**
	 * With no question it shows the empty view and returns before touching any view, so the view
	 * fields can still be unset.
	 */
	private void bindData() {
		if(question==null){
			((TeacherFragmentHelper)getUIFragmentHelper()).getEmptyView().showEmpty();
			return;
		}
		String content = question.content;
		HtmlTextUtil.loadHtml(titleView, content);
		// An empty answer hides the whole answer section. An empty analysis is treated differently
		// below: its view gets placeholder text instead of being hidden.
		if (!TextUtils.isEmpty(question.rightAnswer))
			HtmlTextUtil.loadHtml(answerView, question.rightAnswer);
		else answerLayout.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(question.analysis))
			HtmlTextUtil.loadHtml(explainView, question.analysis);
		else{
			HtmlTextUtil.loadHtml(explainView, "暂无文字解析");	
		}
		
		// The section is hidden when the knowledge point list is null or empty. Otherwise the
		// points go into the flow layout with this fragment's styling arguments.
		if (question.knowledgePoints == null || question.knowledgePoints.size() <= 0) {
			knowledgeLayout.setVisibility(View.GONE);
		} else {
			knowledgeFlow.setItems(getActivity(), question.knowledgePoints, 12, -1, R.drawable.analyize_answerlist_section_bg);
		}
		
		if(!TextUtils.isEmpty(question.sectionName)){
			sectionView.setText(question.sectionName);
		}else{
			sectionLayout.setVisibility(View.GONE);
		}

		// Keeps the icon index inside the array, for example a difficulty of 7 shows icon index 4.
		int difficulty = question.difficulty;
		if(difficulty >= difficultyIcons.length){
			difficulty = difficultyIcons.length - 1;
		}
		difficultyView.setImageResource(difficultyIcons[difficulty]);
		
		// A correct rate of 0 or less shows the placeholder with no percent sign. Otherwise the
		// rate is formatted, so 66.66 shows as "66.7%".
		float rate = (float) question.rightRate;
		if(rate <= 0){
			rightRateView.setText("暂无");
		}else{
			rightRateView.setText(formatRate(rate)+"%");
		}
		
		long hotCZ = question.useCount;
		hotView.setText(""+hotCZ);
		
		// The index is zero-based and defaults to 0, so a missing index shows "1".
		serialView.setText(""+(index+1));
	}
	
	/**
	 * This can only make the marker visible and never hides it, so the layout's default state
	 * covers questions that have not been set.
	 */
	private void showOutMark(){
		if(question!=null&&question.isOut){
			outView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.layout_question_content, null);
	}
	
	@Override
	public List getMenuItems() {
		List items = new ArrayList<FragmentArgs>();
		items.add(new FragmentArgs(0, R.drawable.upload_error_question_icon, ""));
		return items;
	}
	
	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setTitleBarEnabled(true);
		// Needs non-null arguments. A missing question leaves the field null, which bindData
		// handles with the empty view.
		question = (QuestionItem) getArguments().getSerializable("question");
		index = getArguments().getInt("index",0);
		homeworkService = (SubmitManager) BaseApp.getAppContext().getSystemService("com.knownbox.teacher_makehomework");
		// Looked up through the hosting activity's getSystemService under a custom name, so the
		// activity has to supply this player.
		playerBus = (SongPlayer)getActivity().getSystemService("player_bus");
	}
	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		getTitleBar().setTitle("习题详情");
		titleView = (PreviewerWebView) view.findViewById(R.id.question_content_title);
		answerView = (WebView) view.findViewById(R.id.question_content_answer);
		explainView = (WebView) view.findViewById(R.id.question_content_explain);
		answerLayout = view.findViewById(R.id.question_answer_layout);
		sectionLayout = view.findViewById(R.id.question_section_layout);
		knowledgeLayout = view.findViewById(R.id.question_knownlege_layout);
		knowledgeFlow = (FlowLayout) view.findViewById(R.id.question_content_knownlege);
		sectionView = (TextView) view.findViewById(R.id.question_content_section);
		difficultyView = (ImageView) view.findViewById(R.id.question_info_difficulty);
		rightRateView = (TextView) view.findViewById(R.id.question_info_rightrate);
		serialView = (TextView) view.findViewById(R.id.question_content_serial);
		hotView = (TextView) view.findViewById(R.id.question_info_hot);
		outView = (TextView) view.findViewById(R.id.question_info_out);
		voiceLayout = (RecorderFlowLayout) view.findViewById(R.id.question_content_analyize_voice_layout);
		addVoiceButton = (TextView) view.findViewById(R.id.question_content_analyize_voice_add);
		voiceAnalyzeLayout = view.findViewById(R.id.question_content_voice_analyize_layout);
		addVoiceButton.setOnClickListener(new HomeworkContentClickListener(this));
		voiceLayout.setDeleteViewVisible(false);
		voiceLayout.bindPlayer(playerBus);
		// The analysis area starts out visible, and refreshVoiceButton then hides it if there are
		// no recordings.
		voiceAnalyzeLayout.setVisibility(View.VISIBLE);
		addVoiceButton.setVisibility(View.VISIBLE);
		// The question's recordings are copied into a new list before the layout gets them, so the
		// layout does not hold the question's own list.
		if(question != null && question.recorders != null){
			List recorders = new ArrayList();
			recorders.addAll(question.recorders);
			setVoiceRecorders(recorders);
		}
		// setVoiceRecorders refreshes the button too, but this call also covers a question with no
		// recordings, where that branch is skipped.
		refreshVoiceButton();
		bindData();
		showOutMark();
		titleView.setFragment(this);
	}
	
	@Override
	public void onMenuItemClick(FragmentArgs fragmentArgs) {
		super.onMenuItemClick(fragmentArgs);
		openErrorUpload();
	}
	
	/**
	 * Does nothing without a question id, and otherwise passes the id under "question_id" to the
	 * upload page.
	 */
	private void openErrorUpload() {
		if(question == null || question.questionId == null){
			return;
		}
		Bundle args = new Bundle();
		args.putString("question_id", question.questionId);
		showFragment((BaseSubFragment)Fragment.instantiate(getActivity(), UploadErrorQuestionFragment.class.getName(), args));
	}
	
	ListLoadedCallback callback;
	
	public void setCallback(ListLoadedCallback callback){
		this.callback = callback;
	}
	
	/**
	 * The layout's recordings are cast to ArrayList, copied and passed under "recorders" along
	 * with the question id. The recorder page's results come back through HomeworkContentCallback.
	 */
	final void openRecorder() {
		if(question == null){
			return;
		}
		Bundle args = new Bundle();
		if(voiceLayout.getRecorders() != null){
			ArrayList recorders = new ArrayList();
			recorders.addAll((ArrayList) voiceLayout.getRecorders());
			args.putSerializable("recorders", recorders);
		}
		args.putString("question_id", question.questionId);
		RecorderFragment f = (RecorderFragment) Fragment.instantiate(getActivity(), RecorderFragment.class.getName(), args);
		f.setRecordListener(new HomeworkContentCallback(this));
		showFragment(f);
	}
	
	/**
	 * With one or more recordings the button shows the edit label and icon and the analysis area
	 * is shown. Otherwise the area is hidden and the add label is used. setBounds is needed
	 * because setCompoundDrawables draws a drawable at the bounds it already has.
	 */
	private void refreshVoiceButton(){
		Drawable image = getResources().getDrawable(R.drawable.bt_recorder_add);
		if(voiceLayout.getRecorders() != null && !voiceLayout.getRecorders().isEmpty()){
			addVoiceButton.setText("编辑语音");
			image = getResources().getDrawable(R.drawable.bt_recorder_edit);
			voiceAnalyzeLayout.setVisibility(View.VISIBLE);
		}else{
			voiceAnalyzeLayout.setVisibility(View.GONE);
			addVoiceButton.setText("添加语音");
		}
		image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
		addVoiceButton.setCompoundDrawables(image, null, null, null);
	}

	public void setVoiceRecorders(List recorders){
		voiceLayout.setRecorders(recorders);
		refreshVoiceButton();
	}
}
