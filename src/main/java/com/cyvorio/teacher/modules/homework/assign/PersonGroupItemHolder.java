/*
 * Holds the name and number text views of one group row, so a recycled view skips the lookups.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.widget.TextView;

class PersonGroupItemHolder {
    final AssignPersonalFragment personalFragment;

    PersonGroupItemHolder(AssignPersonalFragment fragment) {
        personalFragment = fragment;
    }

    public TextView nameView;
    public TextView numView;
}
