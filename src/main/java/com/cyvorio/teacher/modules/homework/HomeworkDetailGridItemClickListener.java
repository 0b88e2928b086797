/*
 * Maps a tapped grid cell to the student at that position in the fragment's lastSubmitAdapter. It
 * then opens that student's submission for the fragment's current homework item.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.StudentInfo;

class HomeworkDetailGridItemClickListener implements AdapterView.OnItemClickListener{

    final HomeworkDetailFragment fragment;
    
    HomeworkDetailGridItemClickListener(HomeworkDetailFragment fragment){
        this.fragment = fragment;
    }

    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        fragment.onClickSubmitList(fragment.homeworkItem,
                (StudentInfo) fragment.lastSubmitAdapter.getItem(arg2));
    }

}
