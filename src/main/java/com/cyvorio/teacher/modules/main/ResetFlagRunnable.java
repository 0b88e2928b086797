/*
 * When run, sets the fragment's pending flag back to false.
 */
package com.cyvorio.teacher.modules.main;

class ResetFlagRunnable implements Runnable {
    final MainFragment fragment;

    ResetFlagRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pending = false;
    }
}
