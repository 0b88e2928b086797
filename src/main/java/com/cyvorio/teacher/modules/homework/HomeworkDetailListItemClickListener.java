/*
 * Maps a tapped list row to the student at that position in the fragment's submittedAdapter. It
 * then opens that student's submission for the fragment's current homework item.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.StudentInfo;

class HomeworkDetailListItemClickListener implements AdapterView.OnItemClickListener {

    final HomeworkDetailFragment fragment;
    
    HomeworkDetailListItemClickListener(HomeworkDetailFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        fragment.onClickSubmitList(fragment.homeworkItem, 
                (StudentInfo) fragment.submittedAdapter.getItem(arg2));
    }

}
