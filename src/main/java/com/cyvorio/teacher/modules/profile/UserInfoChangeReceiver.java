/*
 * Reacts to two broadcasts for UserInfoEditFragment. An info-changed action reloads the current
 * user and updates the authentication label. A school-change action submits either the chosen
 * school's ID or a city key and a typed school name.
 */
package com.cyvorio.teacher.modules.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvorio.teacher.base.bean.PinyinIndexModel;
import com.cyvorio.teacher.base.bean.TreeNode;
import com.cyvorio.teacher.modules.common.AccountHelper;

/**
 * Callback for user info change broadcast in UserInfoEditFragment.
 */
class UserInfoChangeReceiver extends BroadcastReceiver {
    final UserInfoEditFragment userInfoFragment;

    UserInfoChangeReceiver(UserInfoEditFragment fragment) {
        super();
        this.userInfoFragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.cyvorio.infoedit.changed".equals(intent.getAction())) {
            this.userInfoFragment.currentUser = AccountHelper.getCurrentUser();
            // authenticationStatus is stored as text and parsed here. Values 1, 2 and 3 each get
            // their own label; any other number leaves the label unchanged.
            int authStatus = Integer.parseInt(this.userInfoFragment.currentUser.authenticationStatus);
            if (authStatus == 1) {
                this.userInfoFragment.authStatusView.setText("已认证");
            } else if (authStatus == 2) {
                this.userInfoFragment.authStatusView.setText("重新认证");
            } else if (authStatus == 3) {
                this.userInfoFragment.authStatusView.setText("正在审核");
            }
        } else if (intent.getAction().equals("com.cyvorio.teacher.action_school_chande")
                && AccountHelper.getCurrentUser() != null) {
            // A school picked from the list sends its ID under "school_id" as type 5 and keeps its
            // name in schoolName.
            PinyinIndexModel school_model = intent.getParcelableExtra("school");
            if (school_model != null) {
                String school_id = school_model.getId();
                this.userInfoFragment.schoolName = school_model.getName();
                this.userInfoFragment.submitField("school_id", school_id, 5);
            } else {
                // Without a school object, the city node's key and the school name are joined into
                // one comma-separated value of type 6. Example: "12" and "A" give "12,A".
                TreeNode cityNode = (TreeNode) intent.getSerializableExtra("city");
                String schoolName = intent.getStringExtra("schoolName");
                this.userInfoFragment.submitField("city_id,school_name,",
                        cityNode.getKey() + "," + schoolName,
                        6);
            }
        }
    }
}
