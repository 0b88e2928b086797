/*
 * Uploads the fragment's current avatar bitmap on a new thread.
 */
package com.cyvorio.teacher.modules.profile;

/**
 * Callback for processing image in UserAuthNotyetFragment.
 */
class ProcessImageThread extends Thread {
    final UserAuthNotyetFragment userAuthFragment;

    ProcessImageThread(UserAuthNotyetFragment fragment) {
        super();
        this.userAuthFragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        // avatarBitmap is read when the thread runs, not when it is created, so it uploads
        // whatever bitmap the fragment holds at that moment.
        UserAuthNotyetFragment.uploadAvatar(this.userAuthFragment,
                this.userAuthFragment.avatarBitmap);
    }
}
