/*
 * Task that updates the grammar page's make bar. A zero count hides the make button. Any other
 * count shows the button with the text count plus "道", so 15 becomes "15道".
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class ProblemCountRunnable implements Runnable {
    final AssignGrammarFragment fragment;
    final int pageCount;
    ProblemCountRunnable(AssignGrammarFragment hostFragment, int bookCount) {
        this.fragment = hostFragment;
        this.pageCount = bookCount;
    }

    @Override
    public void run() {
        if (pageCount == 0) {
            fragment.makeButton.setVisibility(View.GONE);
        } else {
            fragment.makeCountView.setText(pageCount + "道");
            fragment.makeButton.setVisibility(View.VISIBLE);
        }
    }
}
