/*
 * Forwards the name and code result of a dialog to the class info fragment's updateClassInfo; a
 * retry request does nothing.
 */
package com.cyvorio.teacher.modules.profile.classes;

import com.cyvorio.teacher.modules.profile.PairResultListener;

class ClassInfoDialogCallback implements PairResultListener{
    final ClassInfoFragment fragment;
    ClassInfoDialogCallback(ClassInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResult(String className, String classCode) {

        fragment.updateClassInfo(className,classCode);

    }

    @Override
    public void onRetry() {

    }
}
