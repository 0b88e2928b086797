/*
 * Holds the avatar and name views of one student row, so getView can skip repeated findViewById
 * calls.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.widget.ImageView;
import android.widget.TextView;

class StudentViewHolder {

    final StudentListAdapter adapter;

    public ImageView avatar;
    public TextView nameView;

    StudentViewHolder(StudentListAdapter adapter) {
        this.adapter = adapter;
    }
}
