/*
 * Keeps the name, count and icon views of one paper row, so a recycled row needs no fresh view
 * lookups.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.widget.ImageView;
import android.widget.TextView;

class PaperItemHolder {
    final AssignPaperFragment fragment;

    PaperItemHolder(AssignPaperFragment fragment) {
        this.fragment = fragment;
    }

    public TextView nameView;
    public TextView countView;
    public ImageView iconView;
}
