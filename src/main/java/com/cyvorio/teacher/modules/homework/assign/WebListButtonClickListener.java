/*
 * One click handler shared by three buttons of the web list fragment. It dispatches on the clicked
 * view's id to preview, the move dialog or delete confirmation.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class WebListButtonClickListener implements View.OnClickListener {

    final AssignWebListFragment fragment;

    WebListButtonClickListener(final AssignWebListFragment fragment) {
            this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
            // Clicks from any other view id do nothing.
            switch (v.getId()) {
            case R.id.assign_person_sections_make:
                    fragment.previewHomework();
                    break;
            case R.id.assign_person_question_add_layout:
                    fragment.showMoveDialog();
                    break;
            case R.id.assign_person_question_delete:
                    fragment.confirmDeleteQuestions();
                    break;
            }
    }
}
