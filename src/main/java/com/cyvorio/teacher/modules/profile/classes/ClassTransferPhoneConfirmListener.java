/*
 * Handles the transfer confirmation dialog. Action 0 starts the transfer request with page 1, and
 * every action then dismisses the fragment's confirm dialog.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class ClassTransferPhoneConfirmListener implements DialogActionListener{
    final ClassTransferPhoneFragment fragment;
    ClassTransferPhoneConfirmListener(ClassTransferPhoneFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int action) {
        if (action == 0) {
            fragment.loadData(ClassTransferPhoneFragment.ACTION_TRANSFER_CLASS, 1);
        }
        fragment.confirmDialog.dismiss();
    }
}
