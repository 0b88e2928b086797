/*
 * Holds the avatar, name and action views of one add-student row, so GroupAddStudentAdapter can
 * refill a recycled row without looking its views up again.
 */
package com.cyvorio.teacher.modules.students;

import android.widget.ImageView;
import android.widget.TextView;

class GroupAddStudentViewHolder {

    final GroupAddStudentFragment fragment;

    GroupAddStudentViewHolder(GroupAddStudentFragment fragment) {
        this.fragment = fragment;
    }

    public ImageView avatarView;
    public TextView nameView;
    public TextView actionView;
}
