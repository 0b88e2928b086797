/*
 * Validates a date chosen in the picker and saves it as the user's birthday field on
 * UserInfoEditFragment.
 */
package com.cyvorio.teacher.modules.profile;

import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.common.TimePickListener;

/**
 * Callback for handling birthday selection in UserInfoEditFragment.
 */
class BirthdayPickedListener implements TimePickListener {
    final UserInfoEditFragment userInfoFragment;

    BirthdayPickedListener(UserInfoEditFragment fragment) {
        this.userInfoFragment = fragment;
    }

    @Override
    public void onTimePicked(long timestamp) {
        // The timestamp is compared against the current time in seconds. A date later than now
        // shows an error toast and submits nothing. Otherwise the value is sent under "birthday"
        // with request type 4.
        if (timestamp > System.currentTimeMillis() / 1000L) {
            ToastUtils.showShortToast(BaseApp.getAppContext(), "日期选择错误");
        } else {
            this.userInfoFragment.submitField("birthday",
                    String.valueOf(timestamp), 4);
        }
        // The picker is closed after either branch, including after a rejected date.
        if (this.userInfoFragment.pickerDialog.isShowing()) {
            this.userInfoFragment.pickerDialog.dismiss();
        }
    }
}
