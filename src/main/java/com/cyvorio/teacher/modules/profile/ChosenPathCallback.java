/*
 * Receives a chosen file path and passes it to a SavePathThread, so the save and the following
 * view refresh run off the caller's thread.
 */
package com.cyvorio.teacher.modules.profile;

/**
 * Callback for chosen path in UserAuthNotyetFragment.
 */
class ChosenPathCallback implements TextResultListener {
    final UserAuthNotyetFragment userAuthFragment;

    ChosenPathCallback(UserAuthNotyetFragment fragment) {
        this.userAuthFragment = fragment;
    }

    @Override
    public void onTextSelected(String path) {
        new SavePathThread(this, path).start();
    }
}
