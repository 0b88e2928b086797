/*
 * Handles the confirm screen's buttons. The four deadline buttons pick deadline options 0 to 3,
 * and the OK button validates before submitting. The checks run in order: a deadline is set, the
 * deadline is not in the past, and at least one class is chosen. The first failure shows a toast
 * and stops without closing the screen.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;
import android.widget.Toast;

import com.cyvorio.teacher.grammar.R;

class MakeConfirmClickListener implements View.OnClickListener {

	final MakeConfirmFragment fragment;

	MakeConfirmClickListener(MakeConfirmFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.make_confirm_deadline_oneday:
			fragment.selectDeadline(0);
			break;
		case R.id.make_confirm_deadline_twoday:
			fragment.selectDeadline(1);
			break;
		case R.id.make_confirm_deadline_oneweek:
			fragment.selectDeadline(2);
			break;
		case R.id.make_confirm_deadline_choose:
			fragment.selectDeadline(3);
			break;
		case R.id.make_confirm_ok:
			if(fragment.deadlineTime <= 0L) {
				Toast.makeText(fragment.getActivity(), "请选择作业截止时间", Toast.LENGTH_LONG).show();
				break;
			}
			// deadlineTime is in seconds, so the millisecond clock is divided by 1000 before
			// comparing. For example, a deadline of 1000 counts as past once the clock reads
			// 1001000 ms.
			if(fragment.deadlineTime < System.currentTimeMillis()/1000) {
				Toast.makeText(fragment.getActivity(), "无法选择过去的时间", Toast.LENGTH_LONG).show();
				break;
			}
			if (fragment.adapter.getSelectedClasses() == null ||
					fragment.adapter.getSelectedClasses().isEmpty()) {
				Toast.makeText(fragment.getActivity(), "请选择班群", Toast.LENGTH_LONG).show();
				break;
			}
			// Without a callback the screen still closes, and the choices are not delivered
			// anywhere.
			if(fragment.callback != null) {
				fragment.callback.onSubmit(fragment.adapter.getSelectedClasses(), fragment.deadlineTime,
						fragment.titleEdit.getText().toString());
			}
			fragment.finish();
			break;
		}
	}
}
