/*
 * Orders StudentInfo objects by monthRate, highest first, for sorting the group student list.
 */
package com.cyvorio.teacher.modules.students;

import com.cyvorio.teacher.base.bean.StudentInfo;

import java.util.Comparator;

class AccuracyDescComparator implements Comparator {
	
	final GroupStudentListFragment fragment;
	
	AccuracyDescComparator(GroupStudentListFragment fragment) {
		this.fragment = fragment;
	}

	public int compareByRate(StudentInfo lhs, StudentInfo rhs) {

		double rate1 = lhs.monthRate;
		double rate2 = rhs.monthRate;

		// The operands are swapped (rate2 against rate1) so the order is descending: rates 0.9 and
		// 0.5 give a negative result, which puts the 0.9 student first.
		return Double.valueOf(rate2).compareTo(Double.valueOf(rate1));
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByRate((StudentInfo) lhs, (StudentInfo) rhs);
	}
}
