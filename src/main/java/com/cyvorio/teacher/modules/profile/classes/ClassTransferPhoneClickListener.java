/*
 * Click listener that moves transfer selection to the phone number page through gotoPhoneFragment,
 * whichever view was clicked.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.view.View;

class ClassTransferPhoneClickListener implements View.OnClickListener{
    final ClassTransferSelectFragment fragment;
    ClassTransferPhoneClickListener(ClassTransferSelectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.gotoPhoneFragment();
    }
}
