package com.cyvorio.teacher.base.db.entity;

/**
 * 答案ID与批改失败内容
 */
public class NameValue {
	/**
	 * Answer ID; CorrectFailureTable stores it in the ANSWERID column.
	 */
	public String name;
	public String value;

}
