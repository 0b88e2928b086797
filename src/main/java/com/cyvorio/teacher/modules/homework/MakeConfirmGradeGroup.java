/*
 * Groups classes under one grade title for the confirm screen's grade list.
 */
package com.cyvorio.teacher.modules.homework;

import java.util.List;

class MakeConfirmGradeGroup {
	public String title;
	public List classes;
}
