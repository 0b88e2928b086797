/*
 * Switches the question list between normal and edit mode. It sets the title bar's right text, the
 * back button and the edit layout for the new mode, then flips the adapter's mode.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

/**
 * 题目编辑切换按钮
 */
class PersonListEditToggleListener implements View.OnClickListener{
    final AssignPersonListFragment personFragment;

    PersonListEditToggleListener(AssignPersonListFragment fragment) {
        personFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (personFragment.mQuestionAdapter != null) {
            // This reads the mode before the toggle, so entering edit mode shows the cancel text,
            // hides the back button and shows the edit layout.
            if (!personFragment.mQuestionAdapter.isEditMode()) {
                ((TeacherFragmentHelper) personFragment.getUIFragmentHelper()).getTitleBar().setRightMoreTxt("取消");
                ((TeacherFragmentHelper) personFragment.getUIFragmentHelper()).getTitleBar().setBackBtnVisible(false);
                personFragment.mEditLayout.setVisibility(View.VISIBLE);
            } else {
                ((TeacherFragmentHelper) personFragment.getUIFragmentHelper()).getTitleBar().setRightMoreTxt("编辑");
                ((TeacherFragmentHelper) personFragment.getUIFragmentHelper()).getTitleBar().setBackBtnVisible(true);
                personFragment.mEditLayout.setVisibility(View.GONE);
            }
            // The toggle comes last so that the branch above sees the old mode.
            personFragment.mQuestionAdapter.toggleEditMode();
        }
    }
}
