/*
 * When run, attaches the fragment's activityHelper to the activity the fragment currently belongs
 * to.
 */
package com.cyvorio.teacher.modules.main;

class FragmentRefreshRunnable implements Runnable {
    final MainFragment fragment;

    FragmentRefreshRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.activityHelper.attach(fragment.getActivity());
    }
}
