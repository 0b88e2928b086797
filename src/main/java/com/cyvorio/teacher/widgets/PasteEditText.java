/*
 * EditText that keeps the Context it was built with in a field, set by each of the three
 * constructors. Its onTextChanged and onTextContextMenuItem overrides only call super, so text
 * editing and the context menu behave as in a plain EditText.
 */
package com.cyvorio.teacher.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasteEditText extends EditText {

	Context context;
	
	public PasteEditText(Context context) {
		super(context);
		this.context = context;
	}
	
	public PasteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore,lengthAfter);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTextContextMenuItem(int id) {
		return super.onTextContextMenuItem(id);
	}
	
}
