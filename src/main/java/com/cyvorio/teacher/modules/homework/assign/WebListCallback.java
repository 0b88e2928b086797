package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.modules.homework.submit.ResultMarker;

/**
 * Holds the fragment and declares no members of its own.
 */
class WebListCallback implements ResultMarker {


	final AssignWebListFragment this$0;
	
	WebListCallback(final AssignWebListFragment assignwebfragment) {
		super();
		this$0 = assignwebfragment;
	}
}
