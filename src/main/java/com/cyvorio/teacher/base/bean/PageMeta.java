/*
 * Paging data; subtitle and footer start as empty strings rather than null.
 */
package com.cyvorio.teacher.base.bean;

/**
 * 分页信息
 */
public class PageMeta {
	public String title;
	public String subtitle = "";
	public String footer = "";
	public int code;
	public int count;
}
