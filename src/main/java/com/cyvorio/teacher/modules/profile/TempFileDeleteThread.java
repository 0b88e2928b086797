/*
 * Deletes the fragment's tempFile on a new thread; the tempFile field must be set before the
 * thread starts.
 */
package com.cyvorio.teacher.modules.profile;

/**
 * Callback for deleting temporary file in UserAuthNotyetFragment.
 */
class TempFileDeleteThread extends Thread {
    final UserAuthNotyetFragment userAuthFragment;

    TempFileDeleteThread(UserAuthNotyetFragment fragment) {
        super();
        this.userAuthFragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        this.userAuthFragment.tempFile.delete();
    }
}
