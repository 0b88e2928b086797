/*
 * Orders StudentInfo objects by submitTime, latest first.
 */
package com.cyvorio.teacher.modules.students;

import android.text.TextUtils;

import com.cyvorio.teacher.base.bean.StudentInfo;

import java.util.Comparator;

class TimestampDescComparator implements Comparator {
	
	final GroupStudentListFragment fragment;
	
	TimestampDescComparator(GroupStudentListFragment fragment) {
		this.fragment = fragment;
	}

	public int compareByTime(StudentInfo lhs, StudentInfo rhs) {

		// An empty or null submitTime counts as 0 and so sorts last. A non-numeric value makes
		// Long.parseLong throw NumberFormatException.
		long timestamp1 = 0;
		if (!TextUtils.isEmpty(lhs.submitTime)) {
			timestamp1 = Long.parseLong(lhs.submitTime);
		}
		long timestamp2 = 0;
		if (!TextUtils.isEmpty(rhs.submitTime)) {
			timestamp2 = Long.parseLong(rhs.submitTime);
		}

		// The reversed operands give descending order: times 200 and 100 put 200 first.
		return Long.valueOf(timestamp2).compareTo(
				Long.valueOf(timestamp1));
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByTime((StudentInfo) lhs, (StudentInfo) rhs);
	}
}
