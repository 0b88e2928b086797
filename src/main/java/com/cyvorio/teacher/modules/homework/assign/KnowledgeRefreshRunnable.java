/*
 * Task that reloads the host's knowledge list with false when run, like the pull-to-refresh path.
 */
package com.cyvorio.teacher.modules.homework.assign;

class KnowledgeRefreshRunnable implements Runnable {
    final AssignKnowledgeFragment fragment;
    KnowledgeRefreshRunnable(AssignKnowledgeFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public void run() {
        fragment.loadKnowledgeList(false);
    }
}
