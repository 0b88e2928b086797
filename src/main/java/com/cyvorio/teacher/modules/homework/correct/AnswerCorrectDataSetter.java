/*
 * Stores each changed mark list as the fragment's answers mark list, assigning the reference
 * rather than copying the list.
 */
package com.cyvorio.teacher.modules.homework.correct;

import java.util.ArrayList;

class AnswerCorrectDataSetter implements MarkListCallback {

    final AnswerCorrectFragment fragment;
    AnswerCorrectDataSetter(AnswerCorrectFragment fragment) { this.fragment = fragment; }

    @Override
    public void onListChanged(ArrayList markCollectList) {
        fragment.answers.markList = markCollectList;
    }
}
