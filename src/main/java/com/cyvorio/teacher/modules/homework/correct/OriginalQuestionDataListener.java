/*
 * On a successful list result, stores the list as the fragment's voice recorders and then forwards
 * it to listCallback; failed results are ignored.
 */
package com.cyvorio.teacher.modules.homework.correct;

import com.cyvorio.teacher.modules.homework.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

class OriginalQuestionDataListener implements ListResultCallback {

    final CorrectOriginalQuestionFrament fragment;

    OriginalQuestionDataListener(CorrectOriginalQuestionFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, List list) {
        if (success) {
            fragment.setVoiceRecorders(list);

            // Because of this cast, a successful result must carry an ArrayList.
            if (fragment.listCallback != null) {
                fragment.listCallback.onItemsLoaded((ArrayList) list);
            }
        }
    }
}
