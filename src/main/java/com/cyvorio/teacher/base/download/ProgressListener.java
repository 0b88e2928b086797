/*
 * Task-level callbacks for start, fraction of records done and end state.
 */
package com.cyvorio.teacher.base.download;

public interface ProgressListener {
    void onTaskStart(String taskName);
    void onTaskProgress(String taskName, float percent);
    void onTaskState(String taskName, int state);
}
