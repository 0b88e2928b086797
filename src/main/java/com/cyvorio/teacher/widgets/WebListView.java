/*
 * A WebView that renders a ListAdapterBase as one HTML page and lets the app drive the page's
 * script. render rebuilds the whole page from a fixed head with style and script, each item's
 * HTML, and a closing script that replays stored properties. It runs on setAdapter and on every
 * adapter change. setProperty stores a value and also applies it to the live page, so it holds now
 * and after later re-renders; invokeMethod calls a page function without storing anything.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用网页显示的题目列表：每项是 ListAdapterBase.getTitle 给出的 HTML，题目是带 questionID 属性的 dd。
 * 点一道题时网页跳到 hybird://onOpenQuestion?questionID=题号；setProperty("editQuestion", "1") 进入编辑，
 * 这时点题目是选中/取消选中，invokeMethod("removeQuestion", "") 去掉选中的题并跳到
 * hybird://onDelete?ids=题号,题号。这些地址交给 setWebViewClient 设的 WebViewClient 处理。
 */
public class WebListView extends WebView {

	private static final String PAGE_HEAD = "<html><head><meta charset=\"utf-8\"/>"
			+ "<meta name=\"viewport\" content=\"width=device-width\"/><style>"
			+ "body{margin:0;padding:8px;color:#333;font-size:15px}ol{padding:0;margin:0 0 8px 0}"
			+ "h5{font-size:14px;margin:8px 0;color:#5f5f5f}dl,dd{margin:0}"
			+ "dd{padding:8px;border-bottom:1px solid #e5e5e5}.questionno{color:#4a90d9;margin-right:6px}"
			+ "body[data-editQuestion=\"1\"] dd:before{content:'\\25CB';color:#999;margin-right:6px}"
			+ "body[data-editQuestion=\"1\"] dd.selected:before{content:'\\25CF';color:#eb6442}"
			+ "</style><script>"
			+ "var props={};"
			+ "function setProperty(n,v){props[n]=v;document.body.setAttribute('data-'+n,v);"
			+ "if(v!='1'){var s=document.querySelectorAll('dd.selected');for(var i=0;i<s.length;i++)s[i].className='';}}"
			+ "function removeQuestion(){var s=document.querySelectorAll('dd.selected');var ids=[];"
			+ "for(var i=0;i<s.length;i++){ids.push(s[i].getAttribute('questionID'));s[i].parentNode.removeChild(s[i]);}"
			+ "location.href='hybird://onDelete?ids='+ids.join(',');}"
			+ "document.addEventListener('click',function(e){var d=e.target;while(d&&d.tagName!='DD')d=d.parentNode;"
			+ "if(!d)return;if(props.editQuestion=='1'){d.className=d.className=='selected'?'':'selected';}"
			+ "else{location.href='hybird://onOpenQuestion?questionID='+d.getAttribute('questionID');}});"
			+ "</script></head><body>";

	private ListAdapterBase adapter;
	/**
	 * Insertion order is kept, so replay follows the order in which names were first set; setting
	 * a name again changes its value without moving it.
	 */
	private final Map<String, String> properties = new LinkedHashMap<String, String>();
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			render();
		}
	};

	public WebListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}

	public void setAdapter(ListAdapterBase adapter) {
		if (this.adapter != null) {
			// Unregistering first keeps the old adapter from re-rendering this view. It also
			// avoids registering the same observer twice when an adapter is set again, which
			// DataSetObservable rejects.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Renders even with a null adapter, which gives a page with no items.
		render();
	}

	/**
	 * 设置网页上的一个属性（例如 editQuestion），重画后仍然有效。
	 */
	public void setProperty(String name, String value) {
		properties.put(name, value);
		loadUrl("javascript:setProperty('" + escape(name) + "','" + escape(value) + "')");
	}

	/**
	 * 调用网页里的函数 method(arg)。
	 */
	public void invokeMethod(String method, String arg) {
		loadUrl("javascript:" + method + "('" + escape(arg) + "')");
	}

	private void render() {
		StringBuilder html = new StringBuilder(PAGE_HEAD);
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				html.append(adapter.getTitle(i));
			}
		}
		html.append("<script>");
		// This script runs after the items in the body, so the page's setProperty already finds
		// document.body and the dd elements.
		for (Map.Entry<String, String> property : properties.entrySet()) {
			html.append("setProperty('").append(escape(property.getKey())).append("','")
					.append(escape(property.getValue())).append("');");
		}
		html.append("</script></body></html>");
		loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
	}

	private static String escape(String text) {
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled itself; for example, it's becomes it\'s inside a single-quoted script
		// string.
		return text == null ? "" : text.replace("\\", "\\\\").replace("'", "\\'");
	}
}
