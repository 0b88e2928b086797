/*
 * Opens the homework result ranking screen when the learning graph is clicked. It reads the
 * graph's selection, data list and pointInfo at click time, copies five pointInfo fields into a
 * Bundle, and shows a new HomeworkResultRankFragment through the graph's studentInfoFragment.
 */
package com.cyvorio.teacher.modules.students.statistic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.modules.students.hmkresultrank.HomeworkResultRankFragment;

class GraphClickListener implements android.view.View.OnClickListener { 
	
	final LearningDynamicGraphView graphView;
	
	GraphClickListener(LearningDynamicGraphView graphView) {
		this.graphView = graphView;
	}
	
	@Override
	public void onClick(View v) {
		if (graphView.dataList != null && graphView.selectedIndex < graphView.dataList.size() && graphView.selectedIndex >=0) {
			// A selected record whose rightRate is zero or below, including one parsed without any
			// rightRate, makes the click do nothing.
			if (((HomeworkRecord)graphView.dataList.get(graphView.selectedIndex)).rightRate > 0 && graphView.pointInfo != null) {
				Bundle args = new Bundle();
				args.putString("student_name",graphView.pointInfo.id);
				args.putString("student_id",graphView.pointInfo.name);
				args.putString("class_id",graphView.pointInfo.avatar);
				args.putString("homework_id",graphView.pointInfo.phone);
				args.putLong("date",graphView.pointInfo.lastLoginTime);
				HomeworkResultRankFragment fragment = (HomeworkResultRankFragment) Fragment
						.instantiate(graphView.studentInfoFragment.getActivity(),
								HomeworkResultRankFragment.class.getName(),
								args);
				graphView.studentInfoFragment.showFragment((BaseSubFragment) fragment);
			}
		}
	}

}
