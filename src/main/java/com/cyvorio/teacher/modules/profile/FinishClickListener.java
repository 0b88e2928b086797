/*
 * Finishes UserAuthUploadSuccessFragment when its finish button is clicked; the clicked view is
 * not inspected.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

/**
 * Callback for handling finish button click in UserAuthUploadSuccessFragment.
 */
class FinishClickListener implements View.OnClickListener {
    final UserAuthUploadSuccessFragment uploadSuccessFragment;

    FinishClickListener(UserAuthUploadSuccessFragment fragment) {
        this.uploadSuccessFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.uploadSuccessFragment.finish();
    }
}
