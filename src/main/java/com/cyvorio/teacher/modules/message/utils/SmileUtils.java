/*
 * Turns bracketed emoticon names in message text into inline images, looking up each name as a
 * drawable resource in the app's own package.
 */
package com.cyvorio.teacher.modules.message.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字转换：消息文字里的"[表情名]"换成同名的表情图片（与表情面板一样按名字查找drawable），
 * 找不到图片的保持原文字。
 */
public class SmileUtils {

	/**
	 * Only lowercase letters, digits and underscores inside square brackets match, and group 1 is
	 * the bare name; for example "[abc_1]" gives "abc_1".
	 */
	private static final Pattern EXPRESSION = Pattern.compile("\\[([a-z0-9_]+)\\]");

	public static CharSequence getSmiledText(Context context, String text) {
		// Null text becomes an empty spannable, so the result is never null.
		Spannable spannable = new SpannableString(text == null ? "" : text);
		Matcher matcher = EXPRESSION.matcher(spannable);
		while (matcher.find()) {
			int id = context.getResources().getIdentifier(matcher.group(1), "drawable", context.getPackageName());
			// getIdentifier returns 0 when no drawable has that name, so unknown tokens keep their
			// bracketed text.
			if (id != 0) {
				spannable.setSpan(new ImageSpan(context, id), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
