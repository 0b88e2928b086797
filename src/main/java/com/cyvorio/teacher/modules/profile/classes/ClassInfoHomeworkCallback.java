/*
 * Serves as a SubmitMarker and only keeps a reference to the class info fragment.
 */
package com.cyvorio.teacher.modules.profile.classes;

import com.cyvorio.teacher.modules.homework.submit.SubmitMarker;

class ClassInfoHomeworkCallback implements SubmitMarker{
    final ClassInfoFragment fragment;
    ClassInfoHomeworkCallback(ClassInfoFragment fragment){
        this.fragment = fragment;
    }
}
