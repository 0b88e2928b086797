/*
 * Sends the phone number currently typed in the fragment's edit field as a teacher query, using
 * page number 2.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.view.View;

class ClassTransferPhoneSubmitListener implements View.OnClickListener{
    final ClassTransferPhoneFragment fragment;
    ClassTransferPhoneSubmitListener(ClassTransferPhoneFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData(ClassTransferPhoneFragment.ACTION_QUERY_TEACHER, 2, fragment.phoneEdit.getText().toString());
    }
}
