/*
 * Builds a horizontal row in code: an optional icon, an EditText that takes the remaining width,
 * and a "×" text that clears the input. The view watches its own EditText so the "×" shows only
 * while there is text, and it also serves as that button's click listener. Input filters are kept
 * in a separate list and reapplied as a whole array, so the length limit can be swapped without
 * dropping other filters.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 带清除按钮的输入框：左边可放图标，有文字时右边出现"×"，点它清空输入。
 */
public class CleanableEditText extends LinearLayout implements TextWatcher, View.OnClickListener {

	private ImageView leftIcon;
	private EditText editText;
	private TextView clearButton;
	/**
	 * Every change rewrites the EditText's whole filter array from this list, so filters set
	 * directly on getEditText() are replaced on the next call here.
	 */
	private List<InputFilter> filters = new ArrayList<InputFilter>();
	/**
	 * The current length limit, kept so setMaxLength can remove the previous one before adding the
	 * new one.
	 */
	private InputFilter lengthFilter;

	public CleanableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = ScreenUtils.dpToPx(context, 8);
		leftIcon = new ImageView(context);
		leftIcon.setVisibility(GONE);
		leftIcon.setPadding(0, 0, padding, 0);
		addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		editText = new EditText(context);
		// No background, so whatever background the outer layout has frames the whole row.
		editText.setBackgroundDrawable(null);
		editText.setSingleLine(true);
		// Registered first, before any watcher added through addTextChangedListener.
		editText.addTextChangedListener(this);
		// Width 0 with weight 1 gives the EditText all the space left after the icon and the
		// button.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		clearButton = new TextView(context);
		clearButton.setText("×");
		clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		clearButton.setTextColor(0xff999999);
		clearButton.setPadding(padding, 0, padding, 0);
		clearButton.setVisibility(GONE);
		clearButton.setOnClickListener(this);
		addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public EditText getEditText() {
		return editText;
	}

	public Editable getText() {
		return editText.getText();
	}

	public void setLeftIcon(int resId) {
		leftIcon.setImageResource(resId);
		leftIcon.setVisibility(VISIBLE);
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	public void setHintTextColor(int color) {
		editText.setHintTextColor(color);
	}

	public void setInputType(int type) {
		editText.setInputType(type);
	}

	public void addTextChangedListener(TextWatcher watcher) {
		// Goes to the inner EditText; watchers added here run in addition to this view's own.
		editText.addTextChangedListener(watcher);
	}

	/**
	 * 只能输入 digits 中的字符。
	 */
	public void setDigist(String digits) {
		// Replaces the EditText's key listener; a later setInputType call installs a different
		// one.
		editText.setKeyListener(DigitsKeyListener.getInstance(digits));
	}

	public void setMaxLength(int maxLength) {
		if (lengthFilter != null) {
			// Only the previous length filter is removed, so calling with 10 and then 6 leaves
			// just the 6 limit.
			filters.remove(lengthFilter);
		}
		lengthFilter = new InputFilter.LengthFilter(maxLength);
		addInputFilter(lengthFilter);
	}

	public void addInputFilter(InputFilter filter) {
		// Duplicates are skipped by equals, but the array is reapplied on every call.
		if (!filters.contains(filter)) {
			filters.add(filter);
		}
		editText.setFilters(filters.toArray(new InputFilter[filters.size()]));
	}

	@Override
	public void onClick(View v) {
		// Setting empty text triggers afterTextChanged, which hides this button again.
		editText.setText("");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs for typed, pasted and programmatic changes alike.
		clearButton.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
	}
}
