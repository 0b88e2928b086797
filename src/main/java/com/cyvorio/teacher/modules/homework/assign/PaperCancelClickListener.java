/*
 * Closes the paper fragment's popup window when the cancel view is clicked, reaching the popup
 * through the fragment's field.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class PaperCancelClickListener implements View.OnClickListener {
    final AssignPaperFragment paperFragment;

    PaperCancelClickListener(AssignPaperFragment fragment) {
        paperFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        paperFragment.popupWindow.dismiss();
    }
}
