/*
 * Forwards a click on a row's more button to the adapter's HomeworkItemListener with that row's
 * homework, doing nothing while no listener is set.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.HomeworkItem;

class MoreClickListener implements View.OnClickListener {

    final HomeworkListAdapter adapter;
    final HomeworkItem item;

    MoreClickListener(HomeworkListAdapter a, HomeworkItem i) {
        adapter = a;
        item = i;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onHomeworkClicked(item);
        }
    }
}
