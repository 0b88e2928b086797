/*
 * Click listener that hands every click to the fragment's handleHeadClick, whichever view was
 * clicked.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.view.View;

class ClassInfoHeadClickListener implements View.OnClickListener {
    final ClassInfoFragment fragment;
    ClassInfoHeadClickListener(ClassInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.handleHeadClick();
    }
}
