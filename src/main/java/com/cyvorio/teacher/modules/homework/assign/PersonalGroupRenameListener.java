/*
 * Completes a rename for the group captured at construction. A confirmed input renames it to the
 * entered name, a cancel only closes the dialog, and the fragment's dialog is dismissed either
 * way.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.base.bean.GroupInfo;
import com.cyvorio.teacher.modules.common.InputDialogListener;

/**
 * 分组列表重命名回调
 */
class PersonalGroupRenameListener implements InputDialogListener{
    final AssignPersonalFragment personalFragment;
    /**
     * This is captured per listener, so each rename dialog targets exactly one group.
     */
    final GroupInfo group;


    PersonalGroupRenameListener(AssignPersonalFragment fragment, GroupInfo groupTmp) {
        personalFragment = fragment;
        group = groupTmp;
    }

    @Override
    public void onInputResult(Dialog dialog, boolean action, String name) {
        if (action) {
            personalFragment.renameGroup(group, name);
            personalFragment.dialog.dismiss();
        } else {
            personalFragment.dialog.dismiss();
        }
    }
}
