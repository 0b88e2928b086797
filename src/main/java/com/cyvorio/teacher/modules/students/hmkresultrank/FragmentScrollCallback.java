/*
 * Reports a source fragment's vertical scroll offset to the host.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.support.v4.app.Fragment;

/**
 * Fragment 滚动时的回调
 */
public interface FragmentScrollCallback {
    void onFragmentScrolled(Fragment source, int scrollY);
}
