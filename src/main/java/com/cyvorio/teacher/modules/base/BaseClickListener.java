/*
 * Base click listener that reports an analytics event through MobclickAgent for any view whose id
 * was registered.
 */
package com.cyvorio.teacher.modules.base;

import android.util.SparseArray;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 点击监听基类：按控件id登记统计事件，点击时先上报该事件，子类再处理点击。
 */
public abstract class BaseClickListener implements View.OnClickListener {

    /**
     * 控件id到统计事件名
     */
    private SparseArray<String> statTags = new SparseArray<String>();

    /**
     * 登记点击某个控件时上报的统计事件
     */
    public void setStatTag(int viewId, String tag) {
        // Registering the same id again replaces the earlier event name.
        statTags.put(viewId, tag);
    }

    /**
     * Subclasses that override onClick must call super.onClick for the event to be reported.
     */
    @Override
    public void onClick(View view) {
        // Looked up by the clicked view's id; unregistered ids, including View.NO_ID, give null
        // and report nothing.
        String tag = statTags.get(view.getId());
        if (tag != null) {
            MobclickAgent.onEvent(view.getContext(), tag);
        }
    }
}
