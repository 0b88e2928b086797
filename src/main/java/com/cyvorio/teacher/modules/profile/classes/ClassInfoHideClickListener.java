/*
 * Click listener that hides the fragment's overlay view by setting it to GONE, so it also leaves
 * the layout.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.view.View;

class ClassInfoHideClickListener implements View.OnClickListener{
    final ClassInfoFragment fragment;
    ClassInfoHideClickListener(ClassInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.overlayView.setVisibility(View.GONE);
    }
}
