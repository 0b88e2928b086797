/*
 * Builds share-grid cells as centred TextViews with the platform icon drawn above the name, taking
 * the icon resource from FragmentArgs.position.
 */
package com.cyvorio.teacher.modules.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.app.fragment.info.FragmentArgs;

/**
 * 分享对话框的平台格子：图标（FragmentArgs.position）在上，名称在下
 */
class ShareGridAdapter extends BaseListAdapter {

    final Context activity;

    ShareGridAdapter(Context context) {
        super(context);
        this.activity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are assumed to be the TextViews created below, since cells are built in
        // code rather than inflated.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(activity);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 20, 0, 20);
        }
        FragmentArgs item = (FragmentArgs) getItem(position);
        cell.setText(item.title);
        // Only the top drawable slot is set; a position of 0 leaves no icon.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.position, 0, 0);
        return cell;
    }
}
