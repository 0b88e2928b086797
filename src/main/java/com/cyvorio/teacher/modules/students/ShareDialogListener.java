/*
 * Handles the buttons of the class share dialog. Button 0 copies an invitation text, with the
 * class share URL built from classCode, to the clipboard. It also logs the "b_share_copylinker"
 * analytics event and shows a confirmation toast, but leaves the dialog open. Button 1 dismisses
 * the fragment's dialog.
 */
package com.cyvorio.teacher.modules.students;

import android.app.Dialog;
import android.content.Context;
import android.text.ClipboardManager;

import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.modules.common.DialogActionListener;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.umeng.analytics.MobclickAgent;

class ShareDialogListener implements DialogActionListener {
	
	final GroupStudentListFragment fragment;
	
	ShareDialogListener(GroupStudentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(Dialog dialog, int which) {
		switch (which) {
		case 0:
			// This is the android.text ClipboardManager, whose setText takes plain text.
			ClipboardManager clipboardManager = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			String url = TeacherApiUrls.getClassShareUrl(fragment.groupInfo.classCode);
			clipboardManager.setText("同学们快来加入我的班群" + url + "(分享自@示例账号 示例应用)");
			MobclickAgent.onEvent(BaseApp.getAppContext(), "b_share_copylinker");
			ToastUtils.showShortToast(fragment.getActivity(), "已复制到粘贴板");
			break;
		case 1:
			fragment.dialog.dismiss();
			break;
		}
	}
}
