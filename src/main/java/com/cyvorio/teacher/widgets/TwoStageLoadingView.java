/*
 * Loading overlay with a spinner and an optional message centred on it. Its two show paths differ
 * only in background: opaque light grey for a full-page load, or translucent black so the content
 * shows through. Both share show for the text and visibility.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsabex.framework.app.widget.LoadingView;

/**
 * 老师端加载页面，两种形态：盖住内容的整页加载，和内容仍可见的半透明加载框
 */
public class TwoStageLoadingView extends LoadingView {

    private final TextView messageView;

    public TwoStageLoadingView(Context context) {
        super(context);
        // Clickable in both forms so touches on the overlay do not reach the content beneath it.
        setClickable(true);
        LinearLayout centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        centerLayout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(0xff666666);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        centerLayout.addView(messageView);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerLayout, lp);
    }

    /**
     * 整页加载，显示文字
     */
    @Override
    public void showLoading(String message) {
        setBackgroundColor(0xfff5f5f5);
        show(message);
    }

    /**
     * 半透明加载框，内容仍可见
     */
    public void showLoadingDialog() {
        // An empty message, so only the spinner shows.
        showLoadingDialog("");
    }

    public void showLoadingDialog(String message) {
        setBackgroundColor(0x66000000);
        show(message);
    }

    private void show(String message) {
        messageView.setText(message);
        // A null or empty message hides the text so that only the spinner stays centred.
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
