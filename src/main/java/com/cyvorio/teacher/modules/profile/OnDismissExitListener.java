/*
 * Finishes UserAuthNotyetFragment whenever the dialog this listener is attached to is dismissed,
 * however that dismissal happened.
 */
package com.cyvorio.teacher.modules.profile;

import android.content.DialogInterface;

/**
 * Callback for exiting when dialog dismissed in UserAuthNotyetFragment.
 */
class OnDismissExitListener implements DialogInterface.OnDismissListener {
    final UserAuthNotyetFragment userAuthFragment;

    OnDismissExitListener(UserAuthNotyetFragment fragment) {
        this.userAuthFragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.userAuthFragment.finish();
    }
}
