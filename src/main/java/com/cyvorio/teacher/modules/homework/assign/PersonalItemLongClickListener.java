package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.GroupInfo;

/**
 * 列表长按事件
 */
class PersonalItemLongClickListener implements AdapterView.OnItemLongClickListener{
    final AssignPersonalFragment personalFragment;

    PersonalItemLongClickListener(AssignPersonalFragment fragment) {
        personalFragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is skipped; row i maps to customGroups index i - 1.
        if (i > 0) {
            personalFragment.showGroupOptions((GroupInfo) personalFragment.groupData.customGroups.get(i - 1));
            return true;
        }
        // Position 0 returns false, so its long press is left unconsumed.
        return false;
    }
}
