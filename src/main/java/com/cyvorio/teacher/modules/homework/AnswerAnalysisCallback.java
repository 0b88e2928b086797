/*
 * Passes a successfully loaded list to the fragment's showRecorders; a failed result is dropped
 * without any call.
 */
package com.cyvorio.teacher.modules.homework;

import java.util.List;

class AnswerAnalysisCallback implements ListResultCallback{

	final AnalyizeAnswerFragment fragment;
	
	AnswerAnalysisCallback(AnalyizeAnswerFragment frag){
		fragment = frag;
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void onResult(boolean success, List list) {
		if(success)
			fragment.showRecorders(list);
	}
	
}
