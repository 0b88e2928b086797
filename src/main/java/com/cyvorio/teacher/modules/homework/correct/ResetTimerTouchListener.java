/*
 * Controls a delayed message 1 on the edit fragment's handler. A press cancels any pending
 * message, and releasing or cancelling the touch schedules it again 10 seconds later. Returning
 * false lets the view still handle the touch.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

class ResetTimerTouchListener implements View.OnTouchListener {
	final AnswerCorrectEditFragment fragment;

	ResetTimerTouchListener(AnswerCorrectEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.fragment.handler.removeMessages(1);
				break;
			case MotionEvent.ACTION_CANCEL:
			// Move and other actions fall through the switch without changing the timer.
			case MotionEvent.ACTION_UP:
				Message message = this.fragment.handler
						.obtainMessage(1);
				this.fragment.handler.sendMessageDelayed(message, 10000L);
		}

		return false;
	}
}
