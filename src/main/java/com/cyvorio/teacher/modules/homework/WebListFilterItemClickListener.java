/*
 * Applies a choice from one of three filter popups, chosen by filterType, to the fragment's query
 * fields and title label. It then clears the current paper and question list, reloads from the
 * initial page, and closes the popup. In the type and difficulty popups, position 0 clears the
 * filter to an empty string.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.modules.common.InfoFormatter;

import java.util.List;

class WebListFilterItemClickListener implements AdapterView.OnItemClickListener {
	final HomeworkWebListFragment fragment;
	final int filterType;
	final List options;
	
	WebListFilterItemClickListener(HomeworkWebListFragment fragment, int filterType, List options) {
		this.fragment = fragment;
		this.filterType = filterType;
		this.options = options;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In the type filter, options after the first are numeric type codes stored as strings.
		// For example, option "3" sets mChapters to "3" and the title to InfoFormatter's name for
		// type 3; a non-numeric option would throw NumberFormatException.
		if(filterType == 0) {
            if(position == 0){
                fragment.mChapters = "";
            }
            else{
                fragment.mChapters = (String) options.get(position);
            }
            fragment.mCurrentTypeName = fragment.mChapters;
            if(position == 0) {
                fragment.mTypeFilterTile.setText((CharSequence)options.get(position));
            }
            else{
                int type=Integer.parseInt((String) options.get(position));
                fragment.mTypeFilterTile.setText(InfoFormatter.getQuestionTypeName(type));
            }
		} else if(filterType == 1) {
			fragment.mCurrentCollect = position;
			if(position == 0){
				fragment.mSubjectIds="0";
				fragment.mGrades="0";
			}else if(position == 1){
				fragment.mSubjectIds="0";
				fragment.mGrades="1";
			}else if(position == 2){
				fragment.mSubjectIds="1";
				fragment.mGrades="0";
			}else if(position == 3){
				fragment.mSubjectIds="2";
				fragment.mGrades="0";
			}
			fragment.mCollectFilterTile.setText((CharSequence)options.get(position));
		} else if(filterType == 2){
			fragment.mCurrentDifficult = position;
            if(position == 0){
                fragment.mSourceIds = "";
            }
            else{
                fragment.mSourceIds = position+"";
            }
			fragment.mDifficultyTitle.setText((CharSequence)options.get(position));
		} 
		// The paper and question list are reset before loading, so the next load starts over with
		// the new filter values.
		fragment.mPaper = null;
		fragment.refreshQuestions(null);
		fragment.loadPageByType(HomeworkWebListFragment.LOAD_INIT);
		fragment.mCurrentPopupWindow.dismiss();
	}
	
}
