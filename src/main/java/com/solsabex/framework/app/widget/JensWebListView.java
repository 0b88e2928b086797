/*
 * A WebView that shows a list rendered by a page. It watches a ListDataAdapter and, on every
 * change, builds a JSON array of {text, value} objects from the adapter and passes it to the
 * page's setItems function through a javascript: URL. callJsMethod calls any other page function
 * with string arguments in the same way.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用网页（assets/jens_listview.html）画出的列表。
 * 数据来自 ListDataAdapter，每次数据改变时整体交给页面的 setItems；
 * 页面的操作以 hybird://方法名?参数 链接回调，由使用者的 WebViewClient 处理。
 */
public class JensWebListView extends WebView {

    private ListDataAdapter adapter;
    /**
     * One observer is kept for the view's lifetime so that setAdapter can unregister exactly what
     * it registered.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showItems();
        }
    };

    public JensWebListView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public JensWebListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setAdapter(ListDataAdapter adapter) {
        // Detaching the old adapter stops its changes from redrawing this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
    }

    private void showItems() {
        JSONArray items = new JSONArray();
        try {
            // The adapter is non-null here because the observer is registered only on a non-null
            // adapter.
            for (int i = 0; i < adapter.getCount(); i++) {
                JSONObject item = new JSONObject();
                item.put("text", adapter.getItemText(i));
                item.put("value", adapter.getItemValue(i));
                items.put(item);
            }
        } catch (JSONException e) {
            // If any put fails, nothing is sent and the page keeps its previous items.
            return;
        }
        // Example: one item with text "a" and value "1" loads
        // javascript:setItems([{"text":"a","value":"1"}]).
        loadUrl("javascript:setItems(" + items.toString() + ")");
    }

    /**
     * 调用页面中的 JavaScript 函数，参数都作为字符串传入
     */
    public void callJsMethod(String method, String... args) {
        StringBuilder script = new StringBuilder("javascript:").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            // Each argument is JSON-quoted, which escapes quotes and backslashes. For example,
            // callJsMethod("f", "x", "y") loads javascript:f("x","y").
            script.append(JSONObject.quote(args[i]));
        }
        loadUrl(script.append(')').toString());
    }
}
