/*
 * Holds the four child views of one teacher row, so the adapter can refill a recycled row without
 * looking them up again.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.widget.ImageView;
import android.widget.TextView;

class ClassTransferTeacherViewHolder{
    ImageView icon;
    TextView nameText;
    TextView phoneText;
    TextView sexText;

    final ClassTransferSelectFragment fragment;
    ClassTransferTeacherViewHolder(ClassTransferSelectFragment fragment){
        this.fragment = fragment;
    }
}
