package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class WebListButtonClickListener implements View.OnClickListener {

    final AssignWebListFragment this$0;

    WebListButtonClickListener(final AssignWebListFragment assignwebfragment) {
            super();
            this$0 = assignwebfragment;
    }

    @Override
    public void onClick(View v) {
            // One listener serves three buttons; a view with any other id is ignored.
            switch (v.getId()) {
            // A new button needs its id added here as well as this listener set on it.
            case R.id.assign_person_sections_make:
                    this$0.previewHomework();
                    break;
            case R.id.assign_person_question_add_layout:
                    this$0.showMoveDialog();
                    break;
            case R.id.assign_person_question_delete:
                    this$0.confirmDeleteQuestions();
                    break;
            }
    }
}
