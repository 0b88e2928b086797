/*
 * Item-click handler for the class list on the contact-info page: it unchecks the tapped row and
 * does nothing else. It casts the parent to ListView, so the handler must only be attached to a
 * ListView.
 */
package com.cyvorio.teacher.modules.message;

import android.view.View;
import android.widget.AdapterView;

/**
 * 详细资料页班级行的点击：班级只有名称（没有班级编号），没有可打开的班级页，点击只取消选中
 */
class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final ContactInfoFragment fragment;

    ClassItemClickListener(ContactInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((android.widget.ListView) parent).setItemChecked(position, false);
    }
}
