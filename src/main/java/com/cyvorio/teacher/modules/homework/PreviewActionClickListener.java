/*
 * Dispatches clicks from the preview's action views by view id: the make button checks the
 * selection before building, the delete layout removes items, and any other id is ignored.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;
import android.widget.Toast;

import com.cyvorio.teacher.grammar.R;

class PreviewActionClickListener implements View.OnClickListener {

    final HomeworkPreviewFragment previewFragment;

    PreviewActionClickListener(HomeworkPreviewFragment f) {
        previewFragment = f;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sections_make:
                // A null manager, a null selected list or an empty one all fall through to the
                // toast instead of building.
                if (previewFragment.makeManager != null && previewFragment.makeManager.getSelectedList() != null
                        && !previewFragment.makeManager.getSelectedList().isEmpty()) {
                    // More than 100 selected questions opens the reminder dialog instead of
                    // building; exactly 100 still goes straight to onMakeClicked.
                    if (previewFragment.makeManager.getSelectedList().size() > 100) {
                        previewFragment.showRemindDialog();
                    } else {
                        previewFragment.onMakeClicked();
                    }
                } else {
                    Toast.makeText(previewFragment.getActivity(), "您没有选择题目", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.question_delete_layout:
                previewFragment.removeItems();
                break;
            default:
                break;
        }
    }
}
