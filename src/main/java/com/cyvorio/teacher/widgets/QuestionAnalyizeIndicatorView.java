/*
 * RelativeLayout indicator cell that shows a 1-based question number on a right or wrong
 * background. Its text and image children are found in onFinishInflate, so the view must be
 * inflated from a layout with those ids before setIndex, showRightState or showWrongState run.
 * Otherwise those methods hit null fields. The cell also stores a parent index and a sub-page
 * index, both clamped to at least 0. It enlarges the number while selected.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvorio.teacher.grammar.R;

public class QuestionAnalyizeIndicatorView extends RelativeLayout {
	
	private TextView indexText;
	private ImageView bgImage;
	
	private boolean subPage;
	private int parentIndex;
	private int subPageIndex;

	public QuestionAnalyizeIndicatorView(Context context) {
		super(context);
	}
	
	public QuestionAnalyizeIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public QuestionAnalyizeIndicatorView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}	
	
	public void showRightState(){
		// Both state methods set white text, and only the background drawable differs between
		// right and wrong.
		bgImage.setImageResource(R.drawable.question_analyize_indicator_item_right);
		indexText.setTextColor(Color.WHITE);
	}
	
	public void showWrongState(){
		bgImage.setImageResource(R.drawable.question_analyize_indicator_item_wrong);
		indexText.setTextColor(Color.WHITE);
	}
	
	public int getParentIndex() {
		return parentIndex;
	}
	
	public int getSubPageIndex() {
		return subPageIndex;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		indexText = (TextView) findViewById(R.id.question_analyize_indicator_item_index);
		bgImage = (ImageView) findViewById(R.id.question_analyize_indicator_item_bg);
	}
	
	public void setIndex(int index) {
		// Indexes are zero-based and shown plus one, so index 0 displays "1".
		indexText.setText("" + (index + 1));
	}
	
	public void setIsSubPage(boolean isSubPage) {
		this.subPage = isSubPage;
	}
	
	public void setParentIndex(int index) {
		// Negative values are clamped, so -1 is stored as 0. setSubPageIndex applies the same
		// rule.
		this.parentIndex = index < 0 ? 0 : index;
	}
	
	@Override
	public void setSelected(boolean isSelected) {
		super.setSelected(isSelected);
		// This guard lets setSelected run safely before onFinishInflate has found the text child.
		if (indexText != null) {
			if(isSelected){
				// A selected cell uses 15 dp text, and an unselected one uses 12 dp.
				indexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}else{
				indexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);					
			}
		}
	}

	public void setSubPageIndex(int index) {
		this.subPageIndex = index < 0 ? 0 : index;
	}

}
