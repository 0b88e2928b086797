/*
 * Handles the password dialog shown before a class is deleted. Confirming with non-empty text
 * calls deleteClass with that text, and confirming with empty text only shows a prompt toast.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.modules.common.InputDialogListener;

/**
 * 登录密码确认监听
 */
class ClassInfoPasswordDialogListener implements InputDialogListener {
    final ClassInfoFragment fragment;
    ClassInfoPasswordDialogListener(ClassInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onInputResult(Dialog dialog, boolean ok, String content) {
        if (ok) {
            if (!(TextUtils.isEmpty(content))){
                fragment.deleteClass(content);
            }else{
                Toast.makeText(fragment.getActivity(), "请输入登录密码确认删除", Toast.LENGTH_SHORT).show();
            }
            // Confirming always closes the dialog, so an empty entry also closes it and the user
            // must reopen it to try again.
            fragment.passwordDialog.dismiss();
        } else {
            // Cancelling hides the soft keyboard before the dialog is dismissed.
            ScreenUtils.hideKeyboard(fragment.getActivity());
            fragment.passwordDialog.dismiss();
        }

    }
}
