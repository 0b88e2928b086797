package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.GroupInfo;

/**
 * 布置个人列表事件
 */
class PersonalItemClickListener implements AdapterView.OnItemClickListener{
    final AssignPersonalFragment personalFragment;

    PersonalItemClickListener(AssignPersonalFragment fragment) {
        personalFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is skipped, so row i maps to customGroups index i - 1; row 3 maps to index 2.
        if (i > 0) {
            personalFragment.openGroupQuestions((GroupInfo) personalFragment.groupData.customGroups.get(i - 1));
        }
    }
}
