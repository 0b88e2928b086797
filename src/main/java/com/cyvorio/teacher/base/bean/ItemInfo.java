/*
 * Plain holder for a titled item with a description and a sort position.
 */
package com.cyvorio.teacher.base.bean;

public class ItemInfo {
	/** 标题 */
	public String title;

	/** 详情 */
	public String description;

	/** 排列顺序 */
	public int sortIndex;
}
