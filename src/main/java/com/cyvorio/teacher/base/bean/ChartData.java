/*
 * Plain holder for a chart's title, subtitle, average score and items.
 */
package com.cyvorio.teacher.base.bean;

import java.util.List;

public class ChartData {

	/** 图表标题 */
	public String title;

	/** 图表子标题 */
	public String subtitle;

	/** 平均值 */
	public float score;

	public List items;
}
