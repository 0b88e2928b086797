/*
 * Handles a button press on the fragment's activity dialog according to the InfoItem's infoType:
 * it starts an invite task or a detail task, then dismisses the dialog.
 */
package com.cyvorio.teacher.modules.main;

import android.app.Dialog;
import android.text.TextUtils;

import com.cyvorio.teacher.base.bean.GradeClass;
import com.cyvorio.teacher.base.bean.InfoItem;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogActionListener;

class ConfirmDialogListener implements DialogActionListener {
    final MainFragment fragment;
    final InfoItem item;
    final GradeClass teacherItem;

    ConfirmDialogListener(MainFragment fragment, InfoItem item, GradeClass teacherItem) {
        this.fragment = fragment;
        this.item = item;
        this.teacherItem = teacherItem;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        if (item.infoType == 0) {
            // For infoType 0, button 0 accepts the class. An empty teacherId is filled in on the
            // shared GradeClass with the current user's id, and the request is sent with status
            // "1" and is_my_class "0".
            if (which == 0) {
                if (TextUtils.isEmpty(teacherItem.teacherId)) {
                    teacherItem.teacherId = AccountHelper.getCurrentUser().userId;
                }
                new ClassInviteTask(fragment).execute(new Object[]{teacherItem.teacherId, teacherItem.classId, "1", "0"});
            } else {
                fragment.refresh(true);
            }
        } else if (item.infoType == 1 || item.infoType == 2) {
            new InfoDetailTask(fragment).execute(new Object[]{String.valueOf(item.infoId)});
        }
        // Reached for every infoType, including unmatched ones, which only close the dialog.
        fragment.activityDialog.dismiss();
    }
}
