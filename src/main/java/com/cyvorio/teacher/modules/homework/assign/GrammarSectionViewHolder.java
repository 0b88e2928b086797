/*
 * Shared by the group and child rows of GrammarSectionAdapter, and each row fills only the fields
 * its layout has. So arrowView stays null in child rows, and the button, count, divider and make
 * fields stay null in group rows.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 语法精练展开列表项的视图持有者，保存分组图标/标题和子项增减按钮/题量/分隔线等视图引用，
 * 避免列表滚动时重复调用findViewById查找视图
 */
class GrammarSectionViewHolder {

    final AssignGrammarFragment fragment;

    public ImageView arrowView;// 分组箭头
    public TextView titleView;// 标题
    public ImageView increaseView;
    public ImageView decreaseView;
    public TextView countView;
    public View dividerView;// 分隔线
    public View makeLayout;

    GrammarSectionViewHolder(AssignGrammarFragment hostFragment) {
        this.fragment = hostFragment;
    }
}
