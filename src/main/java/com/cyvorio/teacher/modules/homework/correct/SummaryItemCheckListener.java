/*
 * Row click listener that reports the tapped position as checked to the fragment's
 * selectionCallback, and does nothing if no callback is set.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;
import android.widget.AdapterView;

class SummaryItemCheckListener implements AdapterView.OnItemClickListener {

    final CorrectSummaryFragment fragment;

    SummaryItemCheckListener(CorrectSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (fragment.selectionCallback != null) {
            fragment.selectionCallback.onItemChecked(position, true);
        }
    }
}
