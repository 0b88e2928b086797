/*
 * Toggles the homework preview between normal and edit layout on click, reading and changing state
 * held on HomeworkPreviewFragment and its result adapter.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

/**
 * Switches the preview's title bar and bottom bars between edit and normal layout, chosen by the
 * adapter's editMode as it is before toggleEditMode() runs.
 */
class EditModeClickListener implements View.OnClickListener {

    final HomeworkPreviewFragment previewFragment;

    EditModeClickListener(HomeworkPreviewFragment f) {
        previewFragment = f;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until the result adapter exists, since both the branch choice and the
        // toggle below go through it.
        if (previewFragment.resultAdapter == null) {
            return;
        }
        if (!previewFragment.resultAdapter.editMode) {
            ((TeacherFragmentHelper) previewFragment.getUIFragmentHelper()).getTitleBar().setRightMoreTxt("取消");
            ((TeacherFragmentHelper) previewFragment.getUIFragmentHelper()).getTitleBar().setBackBtnVisible(false);
            previewFragment.makeSectionsButton.setVisibility(View.GONE);
            previewFragment.deleteRow.setVisibility(View.VISIBLE);
            // Entering edit mode empties the make manager's pending list, so no pending entries
            // from an earlier edit session carry into this one.
            previewFragment.makeManager.getPendingList().clear();
        } else {
            ((TeacherFragmentHelper) previewFragment.getUIFragmentHelper()).getTitleBar().setRightMoreTxt("编辑");
            ((TeacherFragmentHelper) previewFragment.getUIFragmentHelper()).getTitleBar().setBackBtnVisible(true);
            previewFragment.makeSectionsButton.setVisibility(View.VISIBLE);
            previewFragment.deleteRow.setVisibility(View.GONE);
        }
        // The toggle runs last because the branch above reads editMode before it flips; toggling
        // first would show the opposite layout to the mode the adapter ends up in.
        previewFragment.resultAdapter.toggleEditMode();
    }
}
