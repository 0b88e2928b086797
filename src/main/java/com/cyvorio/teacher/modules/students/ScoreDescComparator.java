/*
 * Orders StudentInfo objects by rightRate, highest first.
 */
package com.cyvorio.teacher.modules.students;

import com.cyvorio.teacher.base.bean.StudentInfo;

import java.util.Comparator;

class ScoreDescComparator implements Comparator {
	
	final GroupStudentListFragment fragment;
	
	ScoreDescComparator(GroupStudentListFragment fragment) {
		this.fragment = fragment;
	}

	public int compareByScore(StudentInfo lhs, StudentInfo rhs) {

		double rate1 = lhs.rightRate;
		double rate2 = rhs.rightRate;

		// Comparing rate2 to rate1 reverses the natural order: rightRate 0.8 against 0.6 returns a
		// negative value, which puts the 0.8 student first.
		return Double.valueOf(rate2).compareTo(Double.valueOf(rate1));
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByScore((StudentInfo) lhs, (StudentInfo) rhs);
	}
}
