/*
 * Caches a SectionAdapter row's title, icon and count views, together with the adapter passed in.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SectionViewHolder {
    //标题
    public TextView titleText;
    // 图标
    public ImageView icon;
    // 题目数量
    public TextView countText;

    final SectionAdapter adapter;

    SectionViewHolder(SectionAdapter a) {
        adapter = a;
    }
}
