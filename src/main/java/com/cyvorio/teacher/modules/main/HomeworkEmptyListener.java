/*
 * Holds a reference to the homework fragment as a download observer and declares no methods of its
 * own.
 */
package com.cyvorio.teacher.modules.main;

import com.cyvorio.teacher.base.download.DownloadObserver;

class HomeworkEmptyListener implements DownloadObserver {

    final MainHomeworkFragment fragment;

    HomeworkEmptyListener(MainHomeworkFragment fragment) {
        this.fragment = fragment;
    }

}
