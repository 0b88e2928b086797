/*
 * On tap, passes the name field's current text to the fragment's saveName, with no check made
 * here.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

class ProfileNameSaveListener implements View.OnClickListener {

    final ProfileUserNameFragment fragment;

    ProfileNameSaveListener(ProfileUserNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveName(fragment.nameEdit.getText().toString());
    }
}
