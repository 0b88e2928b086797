/*
 * Delayed runnable that starts the teacher list load by calling loadData with action 1, page 2 and
 * no extra parameters.
 */
package com.cyvorio.teacher.modules.profile.classes;

class ClassTransferSelectLoadTask implements Runnable {
    final ClassTransferSelectFragment fragment;
    ClassTransferSelectLoadTask(ClassTransferSelectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData(1, 2, new Object[0]);
    }
}
