/*
 * Plain data for one homework or section entry, filled by StudentStatistics.parse, which it
 * references.
 */
package com.cyvorio.teacher.modules.students.statistic;

public class HomeworkRecord {

	public String homeworkId;
	
	public String sectionName;
	
	public float rightRate;
	
	public float classRightRate;
	
	public long date;
	
	final StudentStatistics statistics;
	
	public HomeworkRecord(StudentStatistics statistics) {
		this.statistics = statistics;
	}
}
