/*
 * One answer's correction to upload: its record, score and picture files.
 */
package com.cyvorio.teacher.modules.homework.submit;

import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

import java.util.List;

public class UploadItem {
	public HomeworkInfo answer;
	public String score;
	public List pictures;
}
