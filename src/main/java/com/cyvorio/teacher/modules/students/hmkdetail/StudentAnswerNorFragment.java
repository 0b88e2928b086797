/*
 * Shows the analysis of a non-composition question for one QuestionItem: the question content, its
 * options, the correct and student answers, and the analysis text. onCreateViewImpl turns off the
 * animation and title bar, reads the item from the "questionItem" argument and inflates the
 * scrolling layout. onViewCreatedImpl fills the layout, or does nothing if the item is missing.
 * Types 2 and 8 load both answers as image URLs. For other types the student answer is coloured by
 * exact match with the correct answer; it sits below the correct answer for types 3 and 4 and
 * beside it otherwise.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.bean.OptionsItem;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.PreviewerWebView;

/**
 * 作业明细界面非作文答题解析界面
 */
public class StudentAnswerNorFragment extends BaseUIFragment {

	/**
	 * Set in onCreateViewImpl, so it is ready before onViewCreatedImpl reads it; getQuestionItem
	 * returns null until then.
	 */
	private QuestionItem questionItem;

	public QuestionItem getQuestionItem() {
		return questionItem;
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		if(questionItem != null) {
			PreviewerWebView scroller = (PreviewerWebView) view.findViewById(R.id.layout_english_content);
			HtmlTextUtil.loadHtml(scroller, questionItem.content);
			// The padding is in raw pixels, not dp.
			view.setPadding(30, 0, 30, 30);
			LinearLayout optionZone = (LinearLayout) view.findViewById(R.id.layout_english_analysis_option_zone);
			View optionDivider = view.findViewById(R.id.layout_english_analysis_option_divider);
			// The options zone and its divider show only when the list has at least one item, and
			// both hide together otherwise.
			if(questionItem.options != null && questionItem.options.size() != 0) {
				optionZone.setVisibility(View.VISIBLE);
				for(OptionsItem item : questionItem.options) {
					View viewItem = View.inflate(getActivity(), R.layout.layout_analyze_question_options, null);
					TextView optionCode = (TextView) viewItem.findViewById(R.id.option_code);
					WebView optionValue = (WebView) viewItem.findViewById(R.id.option_value);
					optionCode.setText(item.getCode());
					optionCode.setTextColor(getResources().getColor(R.color.gray_normal));
					HtmlTextUtil.loadHtml(optionValue, item.getValue());
					optionZone.addView(viewItem);
				}
				optionDivider.setVisibility(View.VISIBLE);
			} else {
				optionZone.setVisibility(View.GONE);
				optionDivider.setVisibility(View.GONE);
			}
			TextView rightAnswer = (TextView) view.findViewById(R.id.layout_english_analysis_right_answer);
			ImageView rightAnswerWebview = (ImageView) view.findViewById(R.id.layout_english_analysis_right_answer_webview);
			TextView yourAnswerRight = (TextView) view.findViewById(R.id.layout_english_analysis_your_answer_right);
			TextView yourAnswerRightTips = (TextView) view.findViewById(R.id.your_answer_right_tips);
			TextView yourAnswerBottom = (TextView) view.findViewById(R.id.layout_english_analysis_your_answer_bottom);
			TextView yourAnswerBottomTips = (TextView) view.findViewById(R.id.your_answer_bottom_tips);
			ImageView yourAnswerBottomWebview = (ImageView) view.findViewById(R.id.layout_english_analysis_your_answer_bottom_webview);

			// For these types the answers are image URLs; an empty answer shows the text "无 " and
			// hides its image view.
			if(questionItem.type == 2 || questionItem.type == 8) {
				yourAnswerRight.setVisibility(View.GONE);
				yourAnswerRightTips.setVisibility(View.GONE);
				if(TextUtils.isEmpty(questionItem.rightAnswer)) {
					rightAnswer.setText("无 ");
					rightAnswerWebview.setVisibility(View.GONE);
				} else {
					rightAnswerWebview.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(questionItem.rightAnswer, rightAnswerWebview, 0);
				}

				if(TextUtils.isEmpty(questionItem.studentAnswer)) {
					yourAnswerBottom.setText("无 ");
					yourAnswerBottomWebview.setVisibility(View.GONE);
				} else {
					yourAnswerBottomWebview.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(questionItem.studentAnswer, yourAnswerBottomWebview, 0);
				}
			} else {
				// A null rightAnswer is replaced with "" in the item itself, so the equals calls
				// below cannot throw; a null studentAnswer never matches and shows in red.
				questionItem.rightAnswer = questionItem.rightAnswer == null ? "" : questionItem.rightAnswer;
				HtmlTextUtil.setHtmlText(rightAnswer, questionItem.rightAnswer);
				if(questionItem.type == 3 || questionItem.type == 4) {
					yourAnswerRight.setVisibility(View.GONE);
					yourAnswerRightTips.setVisibility(View.GONE);
					yourAnswerBottom.setVisibility(View.VISIBLE);
					yourAnswerBottomTips.setVisibility(View.VISIBLE);
					// The match is exact and case-sensitive, so a correct answer "A" against a
					// student answer "a" shows in red.
					if(questionItem.rightAnswer.equals(questionItem.studentAnswer)) 
						yourAnswerBottom.setTextColor(getResources().getColor(R.color.color_base));
					else
						yourAnswerBottom.setTextColor(getResources().getColor(R.color.color_red));
					yourAnswerBottom.setText(questionItem.studentAnswer);
				} else {
					yourAnswerBottom.setVisibility(View.GONE);
					yourAnswerBottomTips.setVisibility(View.GONE);
					yourAnswerRight.setVisibility(View.VISIBLE);
					yourAnswerRightTips.setVisibility(View.VISIBLE);
					if(questionItem.rightAnswer.equals(questionItem.studentAnswer))
						yourAnswerRight.setTextColor(getResources().getColor(R.color.color_base));
					else
						yourAnswerRight.setTextColor(getResources().getColor(R.color.color_red));
					yourAnswerRight.setText(questionItem.studentAnswer);
				}
			}

			final WebView contentWebview = (WebView) view.findViewById(R.id.layout_english_analysis_content);
			// The WebView's default text encoding is set before the analysis HTML is loaded.
			contentWebview.getSettings().setDefaultTextEncodingName("UTF-8");
			if(TextUtils.isEmpty(questionItem.analysis)) {
				// An empty analysis is replaced in the item with a placeholder message before it
				// loads.
				questionItem.analysis = "暂无解析";
			}
			HtmlTextUtil.loadHtml(contentWebview, questionItem.analysis);
		}
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		setAnimType(AnimType.ANIM_NONE);
		setTitleBarEnabled(false);
		questionItem = (QuestionItem) getArguments().getSerializable("questionItem");
		return View.inflate(getActivity(), R.layout.layout_english_ask_analysis_zone_scroller, null);
	}
	
	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
	}
	
	@Override
	public void onPauseImpl() {
		super.onPauseImpl();
	}
	
	@Override
	public void onResumeImpl() {
		super.onResumeImpl();
	}
}
