/*
 * Writes a question count such as "12道" into the preview fragment's count text; nothing is written
 * while that view is null.
 */
package com.cyvorio.teacher.modules.homework.assign;

class ProgressTextUpdater implements Runnable {

    @Override
    public void run() {
        if (owner.fragment.questionCountText != null) {
            owner.fragment.questionCountText.setText(progress + "道");
        }
    }

    ProgressTextUpdater(PreviewProgressListener owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    private final PreviewProgressListener owner;
    private final int progress;
}
