/*
 * Turns a scroll request into a position for the fragment's collapsible header, scrolling
 * topLayout and reporting the new offset to the fragment's scroll listener.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import com.cyvorio.teacher.widgets.ScrollRequestListener;

class HomeworkScrollListener implements ScrollRequestListener {
    HomeworkScrollListener(HomeworkResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollRequested(int dy) {
        try {
            // Clamped to [0, headHeight]: with headHeight 200, a dy of 250 gives 200 and a dy of
            // -30 gives 0.
            int top = Math.max(0, Math.min(fragment.headHeight, dy));
            if (fragment.topLayout.getScrollY() < fragment.headHeight || top > 0) {
                fragment.topLayout.stopScroll();
                fragment.topLayout.scrollTo(0, top);
                if (fragment.scrollListener != null) {
                    fragment.scrollListener.onFragmentScrolled(fragment, top);
                }
            }
            fragment.topLayout.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final HomeworkResultFragment fragment;
}
