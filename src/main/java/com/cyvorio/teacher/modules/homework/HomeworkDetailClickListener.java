/*
 * Handles clicks on the homework detail screen. Only the urge button is recognized, and it calls
 * the fragment's loadData(1, 2); other view ids are ignored.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class HomeworkDetailClickListener implements View.OnClickListener{

    final HomeworkDetailFragment fragment;

    HomeworkDetailClickListener(HomeworkDetailFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View arg0) {

        switch(arg0.getId())
        {
        case R.id.homework_detail_urge_btn:
            fragment.loadData(1, 2);
            
            break;
        }
        
    }


}
