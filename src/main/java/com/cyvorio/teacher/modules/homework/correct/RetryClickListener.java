/*
 * Retries loading by calling the fragment's onPageShown again when the view is clicked.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseCorrectFragment fragment;

    RetryClickListener(BaseCorrectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg1) {
        fragment.onPageShown();
    }
}
