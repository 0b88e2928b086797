/*
 * Holds the item list behind a WebListView and notifies registered observers whenever setItems
 * replaces it; subclasses turn each item into HTML through getTitle.
 */
package com.cyvorio.teacher.widgets;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * WebListView 的数据：每一项由 getTitle 给出一段 HTML。数据改变时 WebListView 重画。
 */
public abstract class ListAdapterBase {

	protected Context context;
	private List items = new ArrayList();
	private final DataSetObservable observable = new DataSetObservable();

	public ListAdapterBase(Context context) {
		this.context = context;
	}

	/**
	 * 第 index 项的 HTML。
	 */
	public abstract String getTitle(int index);

	public Object getItem(int index) {
		return items.get(index);
	}

	public int getCount() {
		return items.size();
	}

	public void setItems(List items) {
		// A null list becomes an empty one, so getCount returns 0 instead of failing; a non-null
		// list is kept as given, not copied.
		this.items = items != null ? items : new ArrayList();
		observable.notifyChanged();
	}

	void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
