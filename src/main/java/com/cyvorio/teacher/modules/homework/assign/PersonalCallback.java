/*
 * Implements ResultMarker for the personal fragment and only holds a reference to it.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.modules.homework.submit.ResultMarker;

class PersonalCallback implements ResultMarker{
    final AssignPersonalFragment personalFragment;

    PersonalCallback(AssignPersonalFragment fragment) {
        personalFragment = fragment;
    }
}
