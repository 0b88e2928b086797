/*
 * Holds one rank row's child views, stored as the row's tag so lookups run once per inflated row.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.teacher.widgets.TextProgressBar;

class ViewHolder {

    public TextView indexView;
    public TextView nameView;
    public TextProgressBar progressBar;
    public ImageView avatarView;

}
