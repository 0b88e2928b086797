/*
 * Implements ResultMarker for the person list fragment; it only keeps a reference to that fragment
 * and adds no methods.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.modules.homework.submit.ResultMarker;

class PersonListCallback implements ResultMarker {
    final AssignPersonListFragment personFragment;

    PersonListCallback(AssignPersonListFragment fragment) {
        personFragment = fragment;
    }
}
