/*
 * Holds the text and icon views of one knowledge-list row, so a recycled row need not look them up
 * again.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.widget.ImageView;
import android.widget.TextView;

class KnowsViewHolder {
    private final AssignPhotoKnowsFragment fragment;

    KnowsViewHolder(AssignPhotoKnowsFragment fragment) {
        this.fragment = fragment;
    }

    public TextView textView;
    public ImageView iconView;
}
