/*
 * Keeps the shared top layout's scroll in step with how far the ranking list's header has
 * scrolled. The offset is the header view's negated top, clamped to 0..headHeight. During a drag
 * it is applied on every scroll event; after a fling it is applied only while the header is still
 * the first visible row. When scrolling settles at the very top, the layout is snapped back to 0.
 * Each applied offset is also reported to the fragment's scroll callback.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.view.View;
import android.widget.AbsListView;

class RankScrollListener implements AbsListView.OnScrollListener {

    final HomeworkRankFragment fragment;
    /**
     * Latest state from onScrollStateChanged; onScroll reads it to recognize fling movement.
     */
    int lastScrollState;

    RankScrollListener(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (fragment.loaded) {
            View child = fragment.headerView;
            int top = child.getTop();
            try {
                int scrolledY = 0 - top;
                if (fragment.touching) {
                    // Once the header is no longer the first visible row, the layout is treated as
                    // fully collapsed. With headHeight 300 and header top -120, scrolledY is 120;
                    // with row 3 first it is 300; a header pulled down to top 15 gives -15,
                    // clamped to 0.
                    int value = firstVisibleItem == 0 ? Math.min(fragment.headHeight, scrolledY) : fragment.headHeight;
                    scrolledY = Math.max(0, value);

                    int currentY = fragment.topLayout.getScrollY();
                    // The update is skipped only when the layout is already at or beyond
                    // headHeight and the new offset is 0.
                    if (currentY < fragment.headHeight || scrolledY > 0) {
                        fragment.topLayout.stopScroll();
                        fragment.topLayout.scrollTo(0, scrolledY);
                        if (fragment.scrollListener != null) {
                            fragment.scrollListener.onFragmentScrolled(fragment, scrolledY);
                        }
                    }
                    fragment.topLayout.invalidate();
                } else {
                    // Without a finger down, only fling movement moves the layout, and only while
                    // the header is row 0.
                    if ((lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
                        scrolledY = Math.min(fragment.headHeight, scrolledY);
                        scrolledY = Math.max(0, scrolledY);
                        if (firstVisibleItem == 0) {
                            fragment.topLayout.stopScroll();
                            fragment.topLayout.scrollTo(0, scrolledY);
                            if (fragment.scrollListener != null) {
                                fragment.scrollListener.onFragmentScrolled(fragment, scrolledY);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while syncing is printed, and that scroll event is otherwise
                // dropped.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (fragment.loaded) {
            lastScrollState = scrollState;
            int firstVisiblePos = view.getFirstVisiblePosition();
            View child = fragment.headerView;
            int top = child.getTop();
            int scrolledY = 0 - top;
            // When the list is dragged or comes to rest with the header fully at the top, the
            // layout is reset to offset 0.
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {    // 非惯性滑动的时候
                scrolledY = Math.min(fragment.headHeight, scrolledY);
                scrolledY = Math.max(0, scrolledY);
                if (firstVisiblePos== 0 && scrolledY == 0 && fragment.topLayout != null) {
                    fragment.topLayout.stopScroll();
                    fragment.topLayout.scrollTo(0, scrolledY);
                    fragment.topLayout.invalidate();
                    if (fragment.scrollListener != null) {
                        fragment.scrollListener.onFragmentScrolled(fragment, scrolledY);
                    }
                }
            }
        }
    }

}
