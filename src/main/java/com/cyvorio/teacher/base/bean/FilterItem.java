/*
 * Plain holder for one filter choice: a city, an exam year or a paper type.
 */
package com.cyvorio.teacher.base.bean;

public class FilterItem {
	public String id;
	public String name;
	public String typeId;
	public String typeName;
	public String year;

	public FilterItem() {
	}
}
