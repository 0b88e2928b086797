/*
 * Toggles one question in the MakeResultAdapter's selection manager when its checkbox is clicked,
 * using the checked state captured at bind time. It then refreshes the list so every checkbox
 * rereads the pending list.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

class ItemCheckListener implements View.OnClickListener {
    final MakeResultAdapter adapter;
    final boolean checked;
    final QuestionItem question;

    ItemCheckListener(MakeResultAdapter adapter, boolean checked, QuestionItem question) {
        this.adapter = adapter;
        this.checked = checked;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // Without a bound manager the click changes nothing.
        if (adapter.selectionManager != null) {
            if (!checked)
                adapter.selectionManager.addSelected(question);
            else
                adapter.selectionManager.removeSelected(question);
            adapter.notifyDataSetChanged();
        }
    }
}
