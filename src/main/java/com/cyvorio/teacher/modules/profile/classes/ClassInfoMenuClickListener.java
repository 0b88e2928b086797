/*
 * Routes clicks on the class settings menu to fragment actions by view id. The class row opens the
 * class editor, the transfer row opens the transfer page, the delete row shows the delete dialog,
 * and the head photo row starts photo picking.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

/**
 * 班级设置菜单监听
 */
class ClassInfoMenuClickListener implements View.OnClickListener{
    final ClassInfoFragment fragment;
    ClassInfoMenuClickListener(ClassInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.profile_class_class_layout:
                fragment.showClassEditor();
                break;
            case R.id.profile_class_transfer_layout:
                fragment.openTransferPage();
                break;
            case R.id.profile_class_delete:
                fragment.showDeleteDialog();
                break;
            case R.id.profile_class_headphoto:
                fragment.pickHeadPhoto();
                break;
            // Clicks from views with any other id are ignored.
            default:
                break;
        }
    }
}
