/*
 * Forwards a checked or unchecked item position to the answer fragment, which opens the student at
 * that position with the check flag.
 */
package com.cyvorio.teacher.modules.homework.correct;

class AnswerCorrectSwitchListener implements ItemSelectionCallback {

    final AnswerCorrectFragment fragment;
    AnswerCorrectSwitchListener(AnswerCorrectFragment fragment) { this.fragment = fragment; }

    @Override
    public void onItemChecked(int position, boolean checked) {
        fragment.openStudentAt(position, checked);
    }
}
