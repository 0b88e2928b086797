/*
 * Background thread for one run: it owns a CancelToken, passes it to a new TaskRunner, and runs
 * the list with a ProgressForwarder so events reach both its listener and the manager's group.
 */
package com.cyvorio.teacher.base.download;

import java.util.List;

class TaskThread extends Thread {
    final TaskManager owner;
    ProgressListener listener;
    private CancelToken cancelToken;
    private String url;
    private List files;

    public TaskThread(TaskManager owner, String url, List files,
            ProgressListener listener) {
        super();
        cancelToken = new CancelToken();
        this.owner = owner;
        this.url = url;
        this.files = files;
        this.listener = listener;
    }

    /**
     * Takes effect at the runner's next check between records.
     */
    public void cancel() {
        cancelToken.cancel();
    }

    @Override
    public void run() {
        super.run();

        TaskRunner taskRunner = new TaskRunner(owner, cancelToken);
        // The url argument is passed as the task name, and no per-item listener is supplied.
        taskRunner.runTasks(url, files,
                new ProgressForwarder(this), null);
    }
}
