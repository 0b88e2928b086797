/*
 * Forwards a changed name to UserInfoEditFragment's handler as a message with code 2 whose object
 * is the new name.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Message;

/**
 * Callback for name change message in UserInfoEditFragment.
 */
class UserInfoMessageSender implements NameChangeListener {
    final UserInfoEditFragment userInfoFragment;

    UserInfoMessageSender(UserInfoEditFragment fragment) {
        this.userInfoFragment = fragment;
    }

    @Override
    public void onNameChanged(String name) {
        Message message = this.userInfoFragment.handler.obtainMessage(2);
        message.obj = name;
        this.userInfoFragment.handler.sendMessage(message);
    }
}
