/*
 * Entry point for starting a named download run over a list and reaching the shared listener
 * group.
 */
package com.cyvorio.teacher.base.download;

import java.util.List;

public interface TaskController {

    void startTask(String taskName, List dataList, ProgressListener progressListener);

    ItemListenerGroup getListenerGroup();

    void onFilesChanged(List notifyStrings);

    void onFileRenamed(String oldString, String newString);
}
