/*
 * A single callback that receives the view that raised an event.
 */
package com.solsabex.framework.app.widget;

import android.view.View;

/**
 * 控件事件监听，例如标题栏的返回
 */
public interface ViewListener {

    void onViewEvent(View v);
}
