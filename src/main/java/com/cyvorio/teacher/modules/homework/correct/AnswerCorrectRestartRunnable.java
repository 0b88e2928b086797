package com.cyvorio.teacher.modules.homework.correct;

class AnswerCorrectRestartRunnable implements Runnable {

    final AnswerCorrectFragment fragment;
    AnswerCorrectRestartRunnable(AnswerCorrectFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        // Fetches the answers (action 0, first page) with an empty argument array, not null.
        fragment.loadData(0, 1, new Object[0]);
    }
}
