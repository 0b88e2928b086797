/*
 * Implements SubmitMarker without adding methods of its own, and only keeps the fragment it was
 * built for.
 */
package com.cyvorio.teacher.modules.homework.correct;

import com.cyvorio.teacher.modules.homework.submit.SubmitMarker;

class CorrectCallbackAdapter implements SubmitMarker {

    final BaseCorrectFragment fragment;

    CorrectCallbackAdapter(BaseCorrectFragment fragment) {
        this.fragment = fragment;
    }
}
