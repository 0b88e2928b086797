/*
 * Ties the web list fragment to the ResultMarker type, holding only a reference to it.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.modules.homework.submit.ResultMarker;

class WebListCallback implements ResultMarker {


	final AssignWebListFragment fragment;
	
	WebListCallback(final AssignWebListFragment fragment) {
		this.fragment = fragment;
	}
}
