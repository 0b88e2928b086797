/*
 * Any click on a view using this listener opens the fragment's recorder, whatever the view's id.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

class HomeworkContentClickListener  implements View.OnClickListener{

    final HomeworkContentInfoFragment fragment;
    
    HomeworkContentClickListener(HomeworkContentInfoFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View arg0) {
        fragment.openRecorder();
    }
}
