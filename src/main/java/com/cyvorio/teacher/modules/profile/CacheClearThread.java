/*
 * Runs SettingsFragment.clearCache on a new thread instead of the caller's thread.
 */
package com.cyvorio.teacher.modules.profile;

/**
 * Callback for clearing cache in SettingsFragment.
 */
class CacheClearThread extends Thread {
    final SettingsFragment settingsFragment;

    CacheClearThread(SettingsFragment fragment) {
        super();
        this.settingsFragment = fragment;
    }

    @Override
    public void run() {
        this.settingsFragment.clearCache();
    }
}
