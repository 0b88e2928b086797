/*
 * Click listener for a location message row that stores the location and address it is given; its
 * onClick body is empty, so a tap does nothing.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

import com.easemob.util.LatLng;

/**
 * 位置消息点击事件
 */
class LocationClickListener implements View.OnClickListener {

	final TextMessageRowAdapter owner;

	LatLng location;
	String address;

	public LocationClickListener(TextMessageRowAdapter adapter, LatLng location, String address) {
		this.owner = adapter;
		this.location = location;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
	}
}
