/*
 * Holds the views of one class-group row so they are looked up once and reused, together with the
 * fragment that owns the list.
 */
package com.cyvorio.teacher.modules.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ClassGroupViewHolder {
    final MainClassGroupFragment fragment;

    TextView nameText;
    TextView subtitleText;
    TextView statusText;
    TextView infoText;
    ImageView iconView;
    TextView tagText;
    View topDivider;
    View bottomDivider;

    ClassGroupViewHolder(MainClassGroupFragment fragment) {
        this.fragment = fragment;
    }
}
