/*
 * Turns a gender list selection into a "sex" field update on UserInfoEditFragment using request
 * type 3.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callback for handling gender selection in UserInfoEditFragment.
 */
class GenderItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoEditFragment userInfoFragment;

    GenderItemClickListener(UserInfoEditFragment fragment) {
        this.userInfoFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 submits "2" and position 1 submits "1". Any other position submits nothing.
        if (position == 0) {
            this.userInfoFragment.submitField("sex", "2", 3);
        } else if (position == 1) {
            this.userInfoFragment.submitField("sex", "1", 3);
        }
        // The picker dialog is closed after every click, including clicks that submitted nothing.
        if (this.userInfoFragment.pickerDialog.isShowing()) {
            this.userInfoFragment.pickerDialog.dismiss();
        }
    }
}
