/*
 * Wraps a focusable 120 by 42 dp PopupWindow showing a section name, a class rate and a personal
 * rate from an inflated layout. bindText fills the texts and offers a listener, and showAt places
 * the window at x and y with no gravity. Taps on the content go through PopupClickListener, which
 * dismisses the window and calls the stored listener.
 */
package com.cyvorio.teacher.modules.students.statistic;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.grammar.R;

public class SectionRatePopup {
	private View contentView;
	
	private Context context;
	
	private TextView sectionNameText;
	
	private TextView classRateText;
	
	private TextView personalRateText;
	
	private PopupWindow popupWindow;
	
	View.OnClickListener clickListener;
	
	public SectionRatePopup(Context context, int layoutId){
		this.context = context;
		contentView = View.inflate(context, layoutId, null);
		contentView.setOnClickListener(new PopupClickListener(this));
		// The layout must contain these three ids; otherwise findViewById returns null and
		// bindText throws.
		sectionNameText =(TextView) contentView.findViewById(R.id.section_name_text);
		classRateText =(TextView) contentView.findViewById(R.id.class_rate_text);
		personalRateText =(TextView) contentView.findViewById(R.id.personal_rate_text);
		popupWindow = new PopupWindow(contentView,
				ScreenUtils.dpToPx(120.0f), ScreenUtils.dpToPx(42.0f), true);
		Drawable bgrDrawable = createBackground();
		popupWindow.setBackgroundDrawable(bgrDrawable);
	}
	
	private Drawable createBackground(){
		// A transparent oval, so only the inflated content is visible.
		ShapeDrawable bgrDrawable = new ShapeDrawable(new OvalShape());
		Paint paint = bgrDrawable.getPaint();
		paint.setColor(context.getResources().getColor(android.R.color.transparent));
		return bgrDrawable; 
	}
	
	public void dismiss(){
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}
	
	public void setClickListener(View.OnClickListener clickListener) {
		// Only the first non-null listener is kept; later ones, including those passed through
		// bindText, are ignored.
		if (this.clickListener == null) {
			this.clickListener = clickListener;
		}
	}
	
	public void showAt(View parentView, float x, float y){
		// Does nothing while already showing, so a repeated call does not move the window.
		if(popupWindow != null && !popupWindow.isShowing()){
			popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, (int)x, (int)y);
		}
	}
	
	public void bindText(String sectionName, String rate, String personalRate, View.OnClickListener clickListener){
		// A null argument leaves the previous text in place.
		if (sectionName != null) {
			sectionNameText.setText(sectionName);
		}
		if (rate != null) {
			classRateText.setText(rate);
		}
		if (personalRate != null) {
			personalRateText.setText(personalRate);
		}
		setClickListener(clickListener);
	}
	
	public int getWidth(){
		return popupWindow.getWidth();
	}
	
	public int getHeight(){
		return popupWindow.getHeight();
	}
	
}
