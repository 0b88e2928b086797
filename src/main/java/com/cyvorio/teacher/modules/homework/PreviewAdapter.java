/*
 * Multi-section adapter that remembers the MakeResultAdapter sections given to it, so that one
 * switch can show or hide the check boxes on all of them.
 */
package com.cyvorio.teacher.modules.homework;

import android.widget.ListAdapter;

import com.cyvorio.teacher.modules.homework.adapter.MakeResultAdapter;

import java.util.ArrayList;
import java.util.List;

class PreviewAdapter extends com.solsabex.framework.app.adapter.MultiAdapter {
    public boolean editMode = false;
    /**
     * Sections added through addItem and kept for toggleEditMode; the list is created on the first
     * add.
     */
    private List editItems;
    final HomeworkPreviewFragment previewFragment;

    PreviewAdapter(HomeworkPreviewFragment fragment) {
        previewFragment = fragment;
    }

    @Override
    public void clearAdapters() {
        if (editItems != null) {
            editItems.clear();
        }
        super.clearAdapters();
    }

    public void addItem(int index, MakeResultAdapter item) {
        // A new section takes the current mode, so a section added while editing shows its check
        // box at once.
        item.setShowCheckBox(editMode);
        addAdapter(index, (ListAdapter) item);
        if (editItems == null) {
            editItems = new ArrayList();
        }
        editItems.add(item);
    }

    public void toggleEditMode() {
        editMode = !editMode;
        if (editItems != null) {
            for (int i = 0; i < editItems.size(); i++) {
                MakeResultAdapter adapter = (MakeResultAdapter) editItems.get(i);
                adapter.setShowCheckBox(editMode);
            }
            // The refresh runs once editItems exists, which is after the first addItem; before
            // that, only the flag flips.
            notifyDataSetChanged();
        }
    }
}
