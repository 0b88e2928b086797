/*
 * A subclass of the platform NumberPicker that only passes its two constructors through, so it
 * behaves just like the system widget.
 */
package com.cyvorio.teacher.widgets.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 数字选择器，沿用系统的 NumberPicker。
 */
public class NumberPicker extends android.widget.NumberPicker {

	public NumberPicker(Context context) {
		super(context);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
