/*
 * Routes the recorder screen's cancel button to a cancel confirmation and its send button to
 * saveRecorders(true); other ids are ignored.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class RecorderClickListener implements View.OnClickListener{

	final RecorderFragment fragment; 

	RecorderClickListener(RecorderFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recorder_voice_cancel:
			fragment.confirmCancel();
			break;
		case R.id.recorder_voice_send:
			fragment.saveRecorders(true);
			break;
		}
	}
}
