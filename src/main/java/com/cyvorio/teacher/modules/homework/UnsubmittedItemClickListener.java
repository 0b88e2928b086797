/*
 * Every item tap shows a toast saying the student has not submitted and the result cannot be
 * viewed; the tapped position is ignored.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.modules.common.ToastUtils;

class UnsubmittedItemClickListener implements AdapterView.OnItemClickListener{

    final HomeworkDetailFragment fragment; 
    
    UnsubmittedItemClickListener(HomeworkDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        ToastUtils.showToast(fragment.getActivity(), "该同学未提交作业，不能查看作业提交结果");
        
    }

}
