/*
 * On a successful load, gives the list to the fragment as voice recorders, then notifies the
 * fragment's optional ListLoadedCallback. A failure does nothing.
 */
package com.cyvorio.teacher.modules.homework;

import java.util.ArrayList;
import java.util.List;

class HomeworkContentCallback implements ListResultCallback{

    final HomeworkContentInfoFragment fragment;
    
    HomeworkContentCallback(HomeworkContentInfoFragment fragment){
        this.fragment = fragment;
    }
    @SuppressWarnings("rawtypes")
    @Override
    public void onResult(boolean success, List list) {
        if(success){
            fragment.setVoiceRecorders(list);
            // The list is cast to ArrayList for onLoaded, so a successful result must carry an
            // ArrayList.
            if(fragment.callback != null)
                fragment.callback.onLoaded((ArrayList)list);
        }
        
    }

}
