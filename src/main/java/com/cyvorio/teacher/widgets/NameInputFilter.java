/*
 * Input filter that drops every typed or pasted character that is not a letter or '·'.
 */
package com.cyvorio.teacher.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 姓名输入：只留下汉字、字母和"·"，其他字符（数字、空格、标点、表情）不能输入。
 */
public class NameInputFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder kept = new StringBuilder();
		boolean changed = false;
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			if (Character.isLetter(c) || c == '·') {
				kept.append(c);
			} else {
				changed = true;
			}
		}
		// Null tells the framework to keep the input unchanged; for example, pasting 张3 yields 张.
		return changed ? kept.toString() : null;
	}
}
