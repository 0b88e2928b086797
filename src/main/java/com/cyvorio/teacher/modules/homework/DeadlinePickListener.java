/*
 * Checks a picked deadline. A deadline that is not in the past is stored on the fragment, passed
 * to a reload, and the fragment's dialog is closed if it is open.
 */
package com.cyvorio.teacher.modules.homework;

import android.widget.Toast;

import com.cyvorio.teacher.modules.common.TimePickListener;

class DeadlinePickListener implements TimePickListener {
    final HomeworkOverviewFragment fragment;

    DeadlinePickListener (HomeworkOverviewFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onTimePicked(long deadline) {

        // The pick is compared with the current time in seconds, so deadline must be in Unix
        // seconds. A past pick only shows a toast and leaves the dialog open.
        if(deadline < (System.currentTimeMillis()/1000))
        {
            Toast.makeText(fragment.getActivity(), "无法选择过去的时间", Toast.LENGTH_LONG).show();
            return;
        }

        fragment.deadline = deadline;
        fragment.loadData(
            2,
            2,
            fragment.homeworkItem.homeworkId,
            deadline + "");
        
        if(null != fragment.dialog && fragment.dialog.isShowing()){
            fragment.dialog.dismiss();
        }
    }
}
