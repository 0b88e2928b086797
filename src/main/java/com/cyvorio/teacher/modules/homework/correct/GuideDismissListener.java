/*
 * Click handler that closes the main dialog and then may open the multi-picture guide.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

import com.cyvorio.teacher.base.util.PrefsUtil;

class GuideDismissListener implements View.OnClickListener {

    final MultiPictureAnswerItemFragment fragment;

    GuideDismissListener(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mainDialog.dismiss();
        // The guide is shown only while the prefs_guide_correct_multi flag is false and there are
        // at least two pages; an adapter count of 1 skips it.
        if (!PrefsUtil.getBoolean("prefs_guide_correct_multi", false)
                && fragment.adapter.getCount() > 1) {
            fragment.showMultiGuide();
        }
    }
}
