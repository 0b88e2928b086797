/*
 * Handles a tap in the school list by sending a local broadcast with the school-changed action and
 * the tapped school. SchoolChangeReceiver instances react to that broadcast by closing their
 * pages.
 */
package com.cyvorio.teacher.modules.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.bean.PinyinIndexModel;

/**
 * 选中一所学校：广播学校变更
 */
class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final SchoolSelectFragment fragment;

    SchoolItemClickListener(SchoolSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent("com.cyvorio.teacher.action_school_chande");
        // The adapter item must be a PinyinIndexModel, and it travels in the "school" extra.
        intent.putExtra("school", (PinyinIndexModel) parent.getItemAtPosition(position));
        BroadcastUtils.sendLocal(intent);
    }
}
