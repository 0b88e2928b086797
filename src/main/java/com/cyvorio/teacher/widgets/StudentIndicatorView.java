/*
 * RelativeLayout cell that presents one HomeworkInfo entry as an avatar, a name, a status mark and
 * a selection border. onFinishInflate looks up the children by id. setAnswerItem and
 * setImageEnabled call refresh, which loads the avatar when the icon is visible, sets the name,
 * then updates the selection look and the mark. setDisplay switches the cell among icon,
 * original-text and summary modes 0, 1 and 2. refresh dereferences nameText, border, mark and
 * progress through its helpers, so the view must be inflated first.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.grammar.R;

public class StudentIndicatorView extends RelativeLayout {

	private ImageView icon;
	private View border;
	private TextView nameText;
	private ImageView mark;
	private View vline;
	private CircleProgressView progress;
	private TextView originalText;
	private ImageView summary;
	private boolean imageEnabled = true;
	
	private HomeworkInfo answerItem;

	public StudentIndicatorView(Context context) {
		super(context);
	}
	
	public StudentIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public StudentIndicatorView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}	
	
	private void updateSelectedState() {
		// A selected cell uses the base color resource and shows the border. Otherwise the name is
		// fixed grey 0xFF707070 and the border is gone.
		nameText.setTextColor(isSelected() ? getContext().getResources().getColor(R.color.color_base) : 0xFF707070);
		border.setVisibility(isSelected() ? View.VISIBLE : View.GONE);
	}
	
	private void updateMarkImage() {
		// Only non-rejected items get a mark. Status "2" is right, "0" is wrong and "1" is half
		// right. Any other status, a null item or a rejected item clears the image with resource
		// 0.
		if(answerItem != null && answerItem.isNotRejected()){
			if("2".equals(answerItem.status)){
				mark.setImageResource(R.drawable.correct_student_indicator_right);
				// This check runs after the right image is set, so composition items end up with
				// the composition image instead.
				if("type_composition".equals(answerItem.className)){
					mark.setImageResource(R.drawable.correct_student_indicator_composition);
				}
			}else if("0".equals(answerItem.status)){
				mark.setImageResource(R.drawable.correct_student_indicator_wrong);
			}else if("1".equals(answerItem.status)){
				mark.setImageResource(R.drawable.correct_student_indicator_halfright);
			}else {
				mark.setImageResource(0);
			}
		} else {
			mark.setImageResource(0);
		}
		// The progress view is hidden on every mark update.
		progress.setVisibility(View.GONE);
	}
	
	public void reset() {
	}
	
	public void refresh() {
		// The avatar is loaded only while the icon is visible, as in display mode 0. With no item,
		// an empty URL is passed along with the default drawable and a circle displayer.
		if(icon != null && icon.getVisibility() == View.VISIBLE) {
			String avatar = answerItem != null ? answerItem.content : "";
			icon.setEnabled(imageEnabled);
			ImageLoader.getInstance().displayImage(avatar, icon, R.drawable.default_img, new CircleBitmapDisplayer());
		}
		if(nameText != null) {
			// With no item, the name falls back to a fixed placeholder label.
			String name = answerItem != null ? answerItem.title : "未知";
			nameText.setText(name);
		}
		updateSelectedState();
		updateMarkImage();
	}
	
	public void showVline() {
		if(vline != null){
			vline.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (ImageView) findViewById(R.id.correct_student_indicator_icon);
		nameText = (TextView) findViewById(R.id.correct_student_indicator_name);
		border = findViewById(R.id.correct_student_indicator_border);
		mark = (ImageView) findViewById(R.id.correct_student_indicator_mark);
		vline = findViewById(R.id.correct_student_indicator_vline);
		progress = (CircleProgressView) findViewById(R.id.correct_student_indicator_progress);
		originalText = (TextView) findViewById(R.id.correct_student_indicator_text);
		summary = (ImageView) findViewById(R.id.correct_student_indicator_summary);
	}
	
	public void setAnswerItem(HomeworkInfo answerItem) {
		this.answerItem = answerItem;
		refresh();
	}
	
	public void setDisplay(int display) {
		// Values other than 0, 1 and 2 leave all three visibilities unchanged.
		switch (display) {
		case 0:
			icon.setVisibility(View.VISIBLE);
			summary.setVisibility(View.GONE);
			originalText.setVisibility(View.GONE);
			break;
		case 1:
			icon.setVisibility(View.GONE);
			summary.setVisibility(View.GONE);
			originalText.setVisibility(View.VISIBLE);
			break;
		case 2:
			icon.setVisibility(View.GONE);
			summary.setVisibility(View.VISIBLE);
			originalText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	public void setImageEnabled(boolean enabled) {
		// refresh runs only when the flag actually changes.
		if(enabled != imageEnabled) {
			imageEnabled = enabled;
			refresh();
		}
	}

	public void setOriginalView(String text) {
		// Text is written only while originalText is visible, so call setDisplay(1) before
		// setOriginalView, or the text is dropped.
		if(originalText != null && originalText.getVisibility() == View.VISIBLE) {
			originalText.setText(text);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		// An unchanged selection is skipped, which avoids a redundant style update.
		if(selected != isSelected()) {
			super.setSelected(selected);
			updateSelectedState();
		}
	}

}
