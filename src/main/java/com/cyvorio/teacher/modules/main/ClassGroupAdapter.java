/*
 * Builds the class group rows. A new row is inflated once, with its views kept in a
 * ClassGroupViewHolder set as the tag, and recycled rows reuse that holder. Each call fills every
 * view from the ClassInfo at the position, including the transfer status and the dividers. Because
 * of this, nothing from a recycled row's earlier item is left showing.
 */
package com.cyvorio.teacher.modules.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.InfoFormatter;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;
import com.solsabex.framework.app.adapter.BaseListAdapter;

/**
 * 班级群列表：班级头像、年级和班名、人数、群号，转让中或待接收的班级带状态文字
 */
class ClassGroupAdapter extends BaseListAdapter {

    /**
     * Passed into every view holder that the adapter creates.
     */
    final MainClassGroupFragment fragment;

    ClassGroupAdapter(MainClassGroupFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassGroupViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_class_group_item, null);
            holder = new ClassGroupViewHolder(fragment);
            holder.iconView = (ImageView) convertView.findViewById(R.id.class_group_item_headphoto);
            holder.nameText = (TextView) convertView.findViewById(R.id.class_group_item_name);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.class_group_item_grade);
            holder.infoText = (TextView) convertView.findViewById(R.id.class_group_item_count);
            holder.tagText = (TextView) convertView.findViewById(R.id.class_group_item_code);
            holder.statusText = (TextView) convertView.findViewById(R.id.class_group_item_message);
            holder.topDivider = convertView.findViewById(R.id.class_group_item_distance);
            holder.bottomDivider = convertView.findViewById(R.id.class_group_item_divider);
            convertView.setTag(holder);
        } else {
            holder = (ClassGroupViewHolder) convertView.getTag();
        }
        ClassInfo classInfo = (ClassInfo) getItem(position);
        // Uses the default class icon as the fallback drawable and draws through
        // CircleBitmapDisplayer.
        ImageLoader.getInstance().displayImage(classInfo.image, holder.iconView, R.drawable.icon_class_default,
                new CircleBitmapDisplayer());
        holder.nameText.setText(classInfo.className);
        holder.subtitleText.setText(InfoFormatter.getGradeName(classInfo.grade));
        // Count and code get fixed labels, so a count of 35 shows as "35人" and code 1024 as
        // "群号:1024".
        holder.infoText.setText(classInfo.studentCount + "人");
        holder.tagText.setText("群号:" + classInfo.classCode);
        // 1 转让中，2 待接收；其它不显示状态
        if (classInfo.transferStatus == 1) {
            holder.statusText.setText("转让中");
            holder.statusText.setVisibility(View.VISIBLE);
        } else if (classInfo.transferStatus == 2) {
            holder.statusText.setText("待接收");
            holder.statusText.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly, because a recycled row may still show an earlier status.
            holder.statusText.setVisibility(View.GONE);
        }
        // Only the first row shows the top divider, and only the last row hides the bottom one.
        // With three rows, row 0 shows both dividers and row 2 shows neither. With one row, it
        // shows only the top divider.
        holder.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.bottomDivider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
