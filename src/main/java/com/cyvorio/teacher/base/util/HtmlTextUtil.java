/*
 * Shows question HTML in a WebView or a TextView and turns rate and number text into display
 * strings; the regex patterns are compiled once and shared.
 */
package com.cyvorio.teacher.base.util;

import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 题目 HTML 的显示（WebView 和 TextView），以及正确率、手机号的文本处理
 */
public class HtmlTextUtil {
    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * 在 WebView 中显示 HTML：数学字体，图片不超过控件宽度；控件排版后再加载
     */
    public static void loadHtml(WebView webView, String html) {
        // Posting defers loading to the view's message queue so it runs after layout; null HTML
        // becomes an empty page.
        webView.post(new HtmlLoader(webView, html == null ? "" : html));
    }

    /**
     * 在 TextView 中显示 HTML：图片异步加载，表格按行和单元格排开
     */
    public static void setHtmlText(TextView textView, String html) {
        // HtmlImageGetter and TableTagHandler are handed to the parser, which passes image and
        // table tags to them.
        textView.setText(Html.fromHtml(html == null ? "" : html, new HtmlImageGetter(textView), new TableTagHandler()));
    }

    /**
     * 正确率（0 到 1）转为百分数的整数文本，如 0.856 为 "86"
     */
    public static String formatRate(double rate) {
        // Locale.US keeps ASCII digits, and Math.round rounds halves up, so 0.125 becomes 12.5 and
        // then "13".
        return String.format(Locale.US, "%d", Math.round(rate * 100));
    }

    /**
     * 文本形式的正确率（0 到 1）转为百分数的整数文本；不是数字时为 "0"
     */
    public static String formatRate(String rate) {
        try {
            // Null, blank or non-numeric text all end in the catch and give "0".
            return formatRate(Double.parseDouble(rate.trim()));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * 取文本中的第一个整数，如 "85%" 为 "85"；没有时为 "0"
     */
    public static String extractNumber(String text) {
        Matcher matcher = NUMBER.matcher(text == null ? "" : text);
        // Only the first run of digits is taken, so "3.5" gives "3" and "-7" gives "7".
        return matcher.find() ? matcher.group() : "0";
    }

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isPhoneNumber(String phone) {
        // Surrounding whitespace is trimmed before matching; an inner space or a twelfth digit
        // fails the match.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
