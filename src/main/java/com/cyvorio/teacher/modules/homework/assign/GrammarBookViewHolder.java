/*
 * GrammarBookAdapter creates one holder per inflated row and keeps it in the row's tag, so
 * titleView is reused when the row is recycled.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.widget.TextView;

/**
 * 书籍选择列表项的视图持有者，保存标题文本视图的引用，
 * 避免列表滚动时重复调用findViewById查找视图
 */
class GrammarBookViewHolder {

    final GrammarBookAdapter adapter;

    public TextView titleView;

    GrammarBookViewHolder(GrammarBookAdapter adapter) {
        this.adapter = adapter;
    }
}
