/*
 * Writes an already computed cache size string into SettingsFragment's cache size label.
 */
package com.cyvorio.teacher.modules.profile;

/**
 * Callback for updating cache size in SettingsFragment.
 */
class CacheSizeUpdater implements Runnable {
    final SettingsFragment settingsFragment;
    final String cacheSize;

    CacheSizeUpdater(SettingsFragment fragment, String size) {
        this.settingsFragment = fragment;
        this.cacheSize = size;
    }

    @Override
    public void run() {
        // Nothing changes when the view is gone or no size was given. Otherwise the text is a
        // fixed "current cache" prefix followed by the size.
        if (this.settingsFragment.cacheSizeView != null && this.cacheSize != null) {
            this.settingsFragment.cacheSizeView.setText("当前缓存" + this.cacheSize);
        }
    }
}
