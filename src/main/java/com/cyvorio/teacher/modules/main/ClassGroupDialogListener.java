/*
 * Button handler for the class-transfer dialog: it turns the pressed button into a response
 * status, submits it through the fragment, and then closes the fragment's transferDialog.
 */
package com.cyvorio.teacher.modules.main;

import android.app.Dialog;

import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.modules.common.DialogActionListener;

/**
 * 转让班级对话框：接收（按钮0）或拒绝，回复后关闭对话框
 */
class ClassGroupDialogListener implements DialogActionListener {

    final MainClassGroupFragment fragment;
    final ClassInfo classInfo;

    ClassGroupDialogListener(MainClassGroupFragment fragment, ClassInfo classInfo) {
        this.fragment = fragment;
        this.classInfo = classInfo;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        // status 1 接收，2 拒绝
        fragment.submitTransferResponse(classInfo, which == 0 ? "1" : "2");
        // Only button index 0 counts as accepting; any other index, for example 1, sends "2". The
        // dialog is closed after the response is submitted, whichever button was pressed.
        fragment.transferDialog.dismiss();
    }
}
