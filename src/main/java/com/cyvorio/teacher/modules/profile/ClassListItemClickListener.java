/*
 * Applies a grade picked from the grade dialog: the entry's type becomes the grade code as text,
 * its title fills the grade field, and the dialog closes.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.info.FragmentArgs;

import java.util.List;

class ClassListItemClickListener implements AdapterView.OnItemClickListener {

    final AddGradeClassFragment fragment;
    final List items;

    ClassListItemClickListener(AddGradeClassFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the given list, so the list must match the adapter's
        // order.
        FragmentArgs fa = (FragmentArgs) items.get(position);
        fragment.gradeCode = String.valueOf(fa.type);
        fragment.gradeText.setText(fa.title);
        fragment.gradeDialog.dismiss();
    }
}
