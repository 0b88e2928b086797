/*
 * Dispatches the edit toolbar's clicks by view id to the drawing container: revert, forward,
 * close, clear and the pen toggle; any other id does nothing. Revert and forward treat a loaded
 * mark bitmap as one extra step beside the stroke history, a step that can be hidden and brought
 * back.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class AnswerCorrectToolbarClickListener implements View.OnClickListener {

    final AnswerCorrectEditFragment fragment;
    AnswerCorrectToolbarClickListener(AnswerCorrectEditFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_correct_revert:
                // Undo runs only when there is history. Once history is empty, revert
                // hides a loaded mark layer.
                if (!fragment.drawContainer.isHistoryEmpty()) {
                    fragment.drawContainer.undo();
                } else {
                    fragment.drawContainer.setMarkBitmap(null);
                }
                break;
            case R.id.answer_correct_forward:
                // Forward first restores a loaded mark that revert hid; only when no mark was
                // loaded, or the mark is already shown, does it redo a stroke.
                if (fragment.markBitmap != null
                        && fragment.drawContainer.getMarkBitmap() == null) {
                    fragment.drawContainer.setMarkBitmap(fragment.markBitmap);
                } else {
                    fragment.drawContainer.redo();
                }
                break;
            case R.id.answer_correct_close:
                // Marks are saved before closing so closing keeps them; closing tells the page
                // (onPanelOpened → onEditResult).
                fragment.saveMarkedBitmap();
                fragment.closeWithAnimation();
                break;
            case R.id.answer_correct_clear:
                // Clear goes only to the container; the fragment's loaded mark bitmap field is
                // left as it is.
                fragment.drawContainer.clear();
                break;
            case R.id.answer_correct_pen:
                // The pen flips the container's edit mode, and the pen view's selected state is
                // read back from the container so the two stay matched.
                fragment.drawContainer.setEditable(!fragment.drawContainer.isEditable());
                fragment.penView.setSelected(fragment.drawContainer.isEditable());
                break;
            default:
                break;
        }
    }
}
