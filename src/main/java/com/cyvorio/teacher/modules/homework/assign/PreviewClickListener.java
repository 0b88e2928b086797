/*
 * Click handler for the preview screen whose behaviour depends on the title bar's more-text, "编辑"
 * or "完成". Tapping that text switches edit mode on or off. Tapping the bottom bar while it reads
 * "完成" asks the question web view to remove questions. Otherwise the bottom bar checks the basket
 * and then shows a toast, shows the tip dialog or opens the publish confirmation.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

class PreviewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        TextView moreTextView = ((TeacherFragmentHelper) fragment.getUIFragmentHelper()).getTitleBar().getMoreTextView();
        if (view == moreTextView) {
            // The label text is the only edit-mode state read here; any other text does nothing.
            if (moreTextView.getText().toString().equals("编辑")) {
                fragment.setEditMode(true);
            } else if (moreTextView.getText().toString().equals("完成")) {
                fragment.setEditMode(false);
            }
        } else if (view == fragment.bottomBar) {
            if (((TeacherFragmentHelper) fragment.getUIFragmentHelper()).getTitleBar().getMoreTextView().getText().toString().equals("完成")) {
                fragment.questionListView.invokeMethod("removeQuestion", "");
            } else if (((TeacherFragmentHelper) fragment.getUIFragmentHelper()).getTitleBar().getMoreTextView().getText().toString().equals("编辑")) {
                // A null manager, a null list and an empty list all count as no questions chosen.
                if (fragment.basketManager == null || fragment.basketManager.getQuestions() == null || fragment.basketManager.getQuestions().isEmpty()) {
                    Toast.makeText(fragment.getActivity(), "您没有选择题目", Toast.LENGTH_SHORT).show();
                } else if (fragment.basketManager.getQuestions().size() > 100) {
                    fragment.showTipDialog();
                } else {
                    fragment.openMakeConfirm();
                }
            }
        }
    }

    PreviewClickListener(AssignPreviewFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPreviewFragment fragment;
}
