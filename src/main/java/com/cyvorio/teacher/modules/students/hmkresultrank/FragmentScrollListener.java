/*
 * Shows a copy of the tab switcher when, after a scroll, the real switcher sits at or above the
 * copy on screen, and hides it otherwise, so the tab bar appears to stick at the top.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.support.v4.app.Fragment;
import android.view.View;

class FragmentScrollListener implements FragmentScrollCallback {
    FragmentScrollListener(HomeworkResultRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentScrolled(Fragment source, int scrollY) {
        fragment.switcher.getLocationOnScreen(fragment.tabLocation);
        fragment.switcherClone.getLocationOnScreen(fragment.tabLocationClone);
        if (fragment.tabLocation[1] <= fragment.tabLocationClone[1]) {
            fragment.switcherClone.setVisibility(View.VISIBLE);
        } else {
            fragment.switcherClone.setVisibility(View.GONE);
        }
    }

    final HomeworkResultRankFragment fragment;

}
