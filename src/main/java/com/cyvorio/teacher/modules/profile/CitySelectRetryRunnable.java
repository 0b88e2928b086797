/*
 * When run, calls search on the city fragment's schoolSearcher again and does nothing else.
 */
package com.cyvorio.teacher.modules.profile;

class CitySelectRetryRunnable implements Runnable {

    final CitySelectFragment fragment;

    CitySelectRetryRunnable(CitySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.schoolSearcher.search();
    }
}
