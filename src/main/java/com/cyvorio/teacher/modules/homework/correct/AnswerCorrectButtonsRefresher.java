/*
 * Recomputes the edit toolbar after each drawing change. It first flags the stored navigation
 * state for the current raw URL as active when the container shows a mark layer. It then enables
 * revert and forward and picks the close icon. Every choice compares the fragment's loaded mark
 * bitmap with the container's current mark, history and redo ability, so the result matches the
 * container at the moment of the call.
 */
package com.cyvorio.teacher.modules.homework.correct;

import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.submit.NavigationState;
import com.cyvorio.teacher.widgets.correct.CorrectButtonsListener;

class AnswerCorrectButtonsRefresher implements CorrectButtonsListener {

    final AnswerCorrectEditFragment fragment;
    AnswerCorrectButtonsRefresher(AnswerCorrectEditFragment fragment) { this.fragment = fragment; }

    @Override
    public void onDrawStateChanged() {
        NavigationState ns = fragment.collectController
                .getState(fragment.rawUrl);
        // The state lookup can return null for a raw URL with no entry; in that case only the
        // buttons are updated.
        if (ns != null) {
            ns.active = fragment.drawContainer
                    .getMarkBitmap() != null;
        }
        // With a loaded mark, revert stays enabled while that mark is still shown, even with empty
        // history, because revert then hides the mark.
        if (fragment.markBitmap != null) {
            if (fragment.drawContainer.isHistoryEmpty() &&
                    fragment.drawContainer.getMarkBitmap() == null) {
                fragment.revertView.setEnabled(false);
            } else {
                fragment.revertView.setEnabled(true);
            }
        } else {
            fragment.revertView.setEnabled(
                    !fragment.drawContainer.isHistoryEmpty());
        }
        // When the loaded mark is hidden, forward is enabled whatever canRedo says, so it can
        // bring the mark back.
        if (fragment.markBitmap != null) {
            if (fragment.drawContainer
                    .getMarkBitmap() == null) {
                fragment.forwardView.setEnabled(true);
            } else {
                fragment.forwardView.setEnabled(
                        fragment.drawContainer.canRedo());
            }
        } else {
            fragment.forwardView.setEnabled(
                    fragment.drawContainer.canRedo());
        }
        // Done shows when there is something to keep, either strokes in history or a hidden loaded
        // mark; otherwise close shows.
        if (fragment.markBitmap != null) {
            if (fragment.drawContainer.getMarkBitmap() == null) {
                fragment.closeView.setImageResource(
                        R.drawable.answer_correct_single_done);
            } else {
                if (fragment.drawContainer.isHistoryEmpty()) {
                    fragment.closeView.setImageResource(
                            R.drawable.answer_correct_single_close);
                } else {
                    fragment.closeView.setImageResource(
                            R.drawable.answer_correct_single_done);
                }
            }
        } else {
            if (fragment.drawContainer.isHistoryEmpty()) {
                fragment.closeView.setImageResource(
                        R.drawable.answer_correct_single_close);
            } else {
                fragment.closeView.setImageResource(
                        R.drawable.answer_correct_single_done);
            }
        }
    }
}
