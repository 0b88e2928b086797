/*
 * Shows the analysis of an English question in a special format for one QuestionItem. The page has
 * a title from the item content, options listed as text with the correct one highlighted, the
 * correct and student answers, and the analysis text. The item is read in onCreateImpl,
 * onCreateViewImpl picks the layout from "hasScroller", and onViewCreatedImpl fills it. For types
 * 3, 4 and 7 the student answer sits below the correct answer; for other types it sits beside it.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.teacher.base.bean.OptionsItem;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;

/**
 * 作业明细页面英语特殊格式答案解析界面
 */
public class StudentAnswerSpecFragment extends BaseAnalysisFragment {

    /**
     * Read in onCreateImpl, before any view exists; if it is null, onViewCreatedImpl fills
     * nothing.
     */
    private QuestionItem questionItem;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        questionItem = (QuestionItem) getArguments().getSerializable("questionItem");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        boolean hasScroller = getArguments().getBoolean("hasScroller");
        return hasScroller ? View.inflate(getActivity(), R.layout.layout_english_ask_analysis_zone_scroller, null) 
                : View.inflate(getActivity(), R.layout.layout_english_ask_analysis_zone, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        if(questionItem != null) {
            view.setPadding(30, 0, 30, 0);
            TextView compreTitle = (TextView) view.findViewById(R.id.layout_english_analysis_compre_title);
            // Non-empty content gets two leading spaces; empty or null content gives an empty
            // title.
            HtmlTextUtil.setHtmlText(compreTitle, TextUtils.isEmpty(questionItem.content) ? "" : "  "+questionItem.content);
            LinearLayout optionZone = (LinearLayout) view.findViewById(R.id.layout_english_analysis_option_zone);
            View optionDivider = view.findViewById(R.id.layout_english_analysis_option_divider);
            if(questionItem.options != null && questionItem.options.size() != 0) {
                optionZone.setVisibility(View.VISIBLE);
                for(OptionsItem item : questionItem.options) {
                    TextView valueText = new TextView(getActivity());
                    // The size is 17 in the TextView's default unit, scaled pixels.
                    valueText.setTextSize(17);
                    // The option whose code equals rightAnswer gets the base colour and the others
                    // are grey; for example, rightAnswer "B" highlights only option B. Each
                    // option's code must be non-null, because equals is called on it.
                    valueText.setTextColor(getResources().getColor(item.getCode().equals(questionItem.rightAnswer) ? R.color.color_base : R.color.gray_normal));
                    HtmlTextUtil.setHtmlText(valueText, item.getCode()+"  "+item.getValue());
                    optionZone.addView(valueText);
                }
                optionDivider.setVisibility(View.VISIBLE);
            } else {
                optionZone.setVisibility(View.GONE);
                optionDivider.setVisibility(View.GONE);
            }
            TextView rightAnswer = (TextView) view.findViewById(R.id.layout_english_analysis_right_answer);
            // rightAnswer may be null: the equals calls below check for it first.
            rightAnswer.setText(questionItem.rightAnswer);
            TextView yourAnswerRight = (TextView) view.findViewById(R.id.layout_english_analysis_your_answer_right);
            TextView yourAnswerRightTips = (TextView) view.findViewById(R.id.your_answer_right_tips);
            TextView yourAnswerBottom = (TextView) view.findViewById(R.id.layout_english_analysis_your_answer_bottom);
            TextView yourAnswerBottomTips = (TextView) view.findViewById(R.id.your_answer_bottom_tips);
            // rightAnswer is not defaulted here, so a null correct answer matches nothing and the
            // student answer shows in red.
            if(questionItem.type == 3 || questionItem.type == 4 || questionItem.type == 7) {
                yourAnswerRight.setVisibility(View.GONE);
                yourAnswerRightTips.setVisibility(View.GONE);
                yourAnswerBottom.setVisibility(View.VISIBLE);
                yourAnswerBottomTips.setVisibility(View.VISIBLE);
                if(questionItem.rightAnswer != null && questionItem.rightAnswer.equals(questionItem.studentAnswer)) 
                    yourAnswerBottom.setTextColor(getResources().getColor(R.color.color_base));
                else
                    yourAnswerBottom.setTextColor(getResources().getColor(R.color.color_red));
                yourAnswerBottom.setText(questionItem.studentAnswer);
            } else {
                yourAnswerBottom.setVisibility(View.GONE);
                yourAnswerBottomTips.setVisibility(View.GONE);
                yourAnswerRight.setVisibility(View.VISIBLE);
                yourAnswerRightTips.setVisibility(View.VISIBLE);
                if(questionItem.rightAnswer != null && questionItem.rightAnswer.equals(questionItem.studentAnswer))
                    yourAnswerRight.setTextColor(getResources().getColor(R.color.color_base));
                else
                    yourAnswerRight.setTextColor(getResources().getColor(R.color.color_red));
                yourAnswerRight.setText(questionItem.studentAnswer);
            }

            final WebView contentWebview = (WebView) view.findViewById(R.id.layout_english_analysis_content);
            contentWebview.getSettings().setDefaultTextEncodingName("UTF-8");
            if(TextUtils.isEmpty(questionItem.analysis)) {
                // An empty analysis is replaced in the item with a placeholder message before it
                // loads.
                questionItem.analysis = "暂无解析";
            }
            HtmlTextUtil.loadHtml(contentWebview, questionItem.analysis);
        }
    }

}
