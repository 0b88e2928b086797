/*
 * Handles the option list for one captured group. The first row renames it, every other row asks
 * to confirm deletion, and the option dialog is then closed.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.GroupInfo;

/**
 * 个人分组列表点击监听
 */
class PersonalGroupItemClickListener implements AdapterView.OnItemClickListener{
    final AssignPersonalFragment personalFragment;
    final GroupInfo group;

    PersonalGroupItemClickListener(AssignPersonalFragment fragment, GroupInfo groupTmp) {
        personalFragment = fragment;
        group = groupTmp;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 means rename; any other index, not just 1, means delete.
        if (i == 0) {
            personalFragment.showRenameDialog(group);
        } else {
            personalFragment.showDeleteConfirm(group);
        }
        personalFragment.dialog.dismiss();
    }
}
