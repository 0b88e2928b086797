/*
 * Submits the transfer with a flag chosen from the current transfer status: status 1 sends "0",
 * and any other status sends "1".
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.view.View;

class ClassTransferProcessClickListener implements View.OnClickListener{
    final ClassTransferProcessFragment fragment;
    ClassTransferProcessClickListener(ClassTransferProcessFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (1 == fragment.transferInfo.status) {
            fragment.submitTransfer("0");
        } else {
            fragment.submitTransfer("1");
        }
    }
}
