package com.cyvorio.teacher.modules.homework.correct;

class AnswerCorrectRestartRunnable implements Runnable {

    final AnswerCorrectFragment fragment;
    AnswerCorrectRestartRunnable(AnswerCorrectFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        // loadData gets code 1 and an empty argument array, not null.
        fragment.loadData(1, new Object[0]);
    }
}
