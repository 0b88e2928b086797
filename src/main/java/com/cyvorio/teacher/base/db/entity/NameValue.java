package com.cyvorio.teacher.base.db.entity;

/**
 * 答案ID与批改失败内容
 * Pairs a standard name with its numbered value.
 */
public class NameValue {
	/**
	 * 标准名字
	 * Answer ID; CorrectFailureTable stores it in the ANSWERID column.
	 */
	public String name;
	/**
	 * 标准名字编号
	 */
	public String value;

}
