/*
 * Holds a Context and a replaceable LocationItem for list adapters built on it; getTitle returns
 * an empty string unless a subclass overrides it.
 */
package de.talnolor.ui.adapter;

import android.content.Context;

import de.talnolor.data.LocationItem;

public abstract class DataListAdapter<T extends LocationItem> extends CustomListAdapter {

	protected Context context;
	protected T data;

	public DataListAdapter(Context context, T data) {
		this.context = context;
		this.data = data;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getTitle() {
		return "";
	}
}
