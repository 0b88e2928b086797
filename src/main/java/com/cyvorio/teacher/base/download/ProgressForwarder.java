/*
 * Relays a TaskRunner's task-level events to two places: first the TaskThread's own listener, when
 * one was given, then the owning manager's listener group. Every method keeps that order, so the
 * caller of startTask hears each event before the group listeners do.
 */
package com.cyvorio.teacher.base.download;

class ProgressForwarder implements ProgressListener {
    final TaskThread thread;

    ProgressForwarder(TaskThread thread) {
        this.thread = thread;
    }

    @Override
    public void onTaskStart(String taskName) {
        if (thread.listener != null) {
            thread.listener.onTaskStart(taskName);
        }
        thread.owner.getListenerGroup().notifyTaskStart(taskName);
    }

    @Override
    public void onTaskProgress(String taskName, float percent) {
        if (thread.listener != null) {
            thread.listener.onTaskProgress(taskName, percent);
        }
        thread.owner.getListenerGroup().notifyTaskProgress(taskName, percent);

    }

    @Override
    public void onTaskState(String taskName, int state) {
        if (thread.listener != null) {
            thread.listener.onTaskState(taskName, state);
        }
        thread.owner.getListenerGroup().notifyTaskState(taskName, state);
    }
}
