/*
 * Opens the detail view for a class when a row of the class list is tapped. The tapped position
 * indexes the fragment's adapter, and that item, cast to ClassInfo, goes to openClassDetail.
 */
package com.cyvorio.teacher.modules.main;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.db.entity.ClassInfo;

class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final MainClassGroupFragment fragment;

    ClassItemClickListener(MainClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassInfo classInfo = (ClassInfo) fragment.adapter.getItem(position);
        fragment.openClassDetail(classInfo);
    }

}
