/*
 * Answers the delete confirmation for the one group captured at construction. Action 0 deletes
 * that group, and every button then closes the fragment's dialog.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.base.bean.GroupInfo;
import com.cyvorio.teacher.modules.common.DialogActionListener;

/**
 * 分组列表删除回调
 */
class PersonalGroupActionListener implements DialogActionListener{
    final AssignPersonalFragment personalFragment;
    /**
     * The group is fixed when the listener is built, so each confirmation needs its own instance.
     */
    final GroupInfo group;

    PersonalGroupActionListener(AssignPersonalFragment fragment, GroupInfo groupTmp) {
        personalFragment = fragment;
        group = groupTmp;
    }

    @Override
    public void onButtonClick(Dialog dialog, int action) {
        if (action == 0) {
            personalFragment.deleteGroup(group);
        }
        personalFragment.dialog.dismiss();
    }
}
