/*
 * Base for analysis pages whose layout holds a stem WebView above an answer container.
 * onCreateViewImpl inflates that layout and adds the subclass's createAnswerView result to the
 * container, at full width and wrapped height.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cyvorio.teacher.grammar.R;

public abstract class BaseAnalysisDividerFragment extends BaseAnalysisFragment {
	private WebView stemWebView;
	private LinearLayout answerContainer;
	
	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.layout_analysis_base, null);
		stemWebView = (WebView) view.findViewById(R.id.analysis_stem_webview);
		answerContainer = (LinearLayout) view.findViewById(R.id.analysis_answer_container);
		View answerView = createAnswerView();
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		answerContainer.addView(answerView, lparams);
		return view;
	}
	
	/**
	 * Called during onCreateViewImpl each time the view is built, so the result must not depend on
	 * onViewCreatedImpl having run.
	 */
	public abstract View createAnswerView();
	
	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
	}
	
}
