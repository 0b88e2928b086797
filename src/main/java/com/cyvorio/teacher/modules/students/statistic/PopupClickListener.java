/*
 * Dismisses the popup on any tap of its content, then forwards the click to the popup's listener
 * if one is set.
 */
package com.cyvorio.teacher.modules.students.statistic;

import android.view.View;

class PopupClickListener implements View.OnClickListener { 
	
	final SectionRatePopup popup;
	
	PopupClickListener(SectionRatePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
		if (popup.clickListener != null) {
			popup.clickListener.onClick(v);
		}
	}

}
