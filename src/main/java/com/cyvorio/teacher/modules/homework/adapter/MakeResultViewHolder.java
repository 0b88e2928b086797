/*
 * Caches the header, label, checkbox and text views of one MakeResultAdapter row, stored in the
 * row's tag so recycled rows skip the lookups.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class MakeResultViewHolder {
    public View titleLayout;
    public TextView typeLabel;
    public CheckBox allCheckBox;
    public CheckBox itemCheckBox;
    public TextView countText;
    public TextView contentText;

    final MakeResultAdapter adapter;

    MakeResultViewHolder(MakeResultAdapter adapter) {
        this.adapter = adapter;
    }

}
