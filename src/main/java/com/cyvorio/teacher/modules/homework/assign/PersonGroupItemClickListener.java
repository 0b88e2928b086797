/*
 * Handles a tap in the move-to-group dialog list. The last row starts group creation, and any
 * other row moves questions to the group at that position; the dialog closes after either choice.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.GroupInfo;

import java.util.List;

/**
 * 移至组弹框点击监听
 */
class PersonGroupItemClickListener implements AdapterView.OnItemClickListener{
    final AssignPersonListFragment personFragment;
    final List sectionList;
    final List groupList;

    PersonGroupItemClickListener(AssignPersonListFragment fragment,
                                 List list,
                                 List groupTmp) {
        personFragment = fragment;
        sectionList = list;
        groupList = groupTmp;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The last index of sectionList is the create row. Every lower index must also be valid in
        // groupList.
        if (i == sectionList.size() - 1) {
            personFragment.showCreateGroupDialog();
        } else {
            GroupInfo item = (GroupInfo) groupList.get(i);
            personFragment.moveQuestionsTo(item.groupId);
        }
        personFragment.mDialog.dismiss();
    }
}
