/*
 * An empty-page view built in code, made of a vertical column of icon, hint, description and
 * action button centred on the page. Every showEmpty overload ends in the five-argument one, which
 * resets click handling, shows only the parts that have content and makes the page visible;
 * showNoNetwork calls it with fixed text. setEmptyMargin moves the column from the centre to a set
 * distance below the top.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.utils.ScreenUtils;

/**
 * 老师端空页面：图标、提示文字、说明文字和一个按钮，居中显示
 */
public class TeacherEmptyView extends EmptyView {

    private final LinearLayout centerLayout;
    private final ImageView iconView;
    private final TextView hintView;
    private final TextView descriptionView;
    private final TextView actionView;

    public TeacherEmptyView(Context context) {
        super(context);
        setBackgroundColor(0xfff5f5f5);
        // Clickable so that touches on the empty page are consumed and do not reach views beneath
        // it.
        setClickable(true);
        centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        centerLayout.addView(iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        hintView = createTextView(context, 16, 0xff666666);
        centerLayout.addView(hintView);
        descriptionView = createTextView(context, 13, 0xff999999);
        centerLayout.addView(descriptionView);
        actionView = createTextView(context, 16, 0xffffffff);
        actionView.setBackgroundColor(0xff2fb1f0);
        actionView.setPadding(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(8));
        centerLayout.addView(actionView);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerLayout, lp);
    }

    private static TextView createTextView(Context context, int textSizeDp, int color) {
        TextView textView = new TextView(context);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each text row sits 10 dp below the row above it.
        lp.topMargin = ScreenUtils.dpToPx(10);
        textView.setLayoutParams(lp);
        return textView;
    }

    @Override
    public void showEmpty() {
        showEmpty("暂无数据");
    }

    @Override
    public void showEmpty(String message) {
        showEmpty(0, message, null, null, null);
    }

    /**
     * 按类型（1 没有内容，2 没有消息）显示提示，两种类型显示相同
     */
    public void showEmpty(int type, String message) {
        showEmpty(0, message, null, null, null);
    }

    /**
     * 图标和提示文字，点击整个空页面时回调 listener
     */
    public void showEmpty(int iconRes, String hint, View.OnClickListener listener) {
        showEmpty(iconRes, hint, null, null, null);
        // Set after the inner call, because that call clears the page listener; a non-null
        // listener makes the whole page respond to clicks.
        setOnClickListener(listener);
    }

    /**
     * 图标、提示、说明和按钮；文字为空的部分不显示
     */
    public void showEmpty(int iconRes, String hint, String description, String action,
                          View.OnClickListener listener) {
        // Clears a page listener left by the three-argument overload; clickable is set again so
        // the page still consumes touches.
        setOnClickListener(null);
        setClickable(true);
        // An iconRes of 0 means no icon, so the view is hidden instead of loaded.
        iconView.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        setText(hintView, hint);
        setText(descriptionView, description);
        setText(actionView, action);
        // Replaces any earlier button listener, including with null.
        actionView.setOnClickListener(listener);
        show();
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the row, so its top margin takes no space either.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * 没有网络时的提示
     */
    public void showNoNetwork() {
        showEmpty(0, "网络连接不可用", "请检查网络设置后重试", null, null);
    }

    /**
     * 内容距顶部的距离（dp），设置后内容不再垂直居中
     */
    public void setEmptyMargin(int marginDp) {
        LayoutParams lp = (LayoutParams) centerLayout.getLayoutParams();
        // In RelativeLayout, 0 removes a rule, so both centring rules are dropped before
        // horizontal centring and the top margin are applied.
        lp.addRule(CENTER_VERTICAL, 0);
        lp.addRule(CENTER_IN_PARENT, 0);
        lp.addRule(CENTER_HORIZONTAL);
        lp.topMargin = ScreenUtils.dpToPx(marginDp);
        centerLayout.setLayoutParams(lp);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
