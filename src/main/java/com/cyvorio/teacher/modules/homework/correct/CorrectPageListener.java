/*
 * Watches a sliding panel and, only when it opens, passes the edit fragment to the page fragment's
 * onEditResult; sliding and closing are ignored.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

import com.solsabex.framework.app.widget.PanelSlideListener;

class CorrectPageListener implements PanelSlideListener {

    final BaseCorrectPageFragment pageFragment;
    final AnswerCorrectEditFragment editFragment;

    CorrectPageListener(BaseCorrectPageFragment pageFragment,
                        AnswerCorrectEditFragment editFragment) {
        this.pageFragment = pageFragment;
        this.editFragment = editFragment;
    }

    @Override
    public void onPanelOpened(View v) {
        // Fires on each open, so opening the panel twice reports the same edit fragment twice.
        pageFragment.onEditResult(editFragment);
    }

    @Override
    public void onPanelSlide(View v, float from) {

    }

    @Override
    public void onPanelClosed(View v) {

    }
}
