/*
 * When run, tells the about-app fragment held by the callback owner to show its content view.
 */
package com.cyvorio.teacher.modules.profile;

class DismissLoadingRunnable implements Runnable {

    final AboutAppCallback owner;

    DismissLoadingRunnable(AboutAppCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.aboutAppFragment.showContent();
    }
}
