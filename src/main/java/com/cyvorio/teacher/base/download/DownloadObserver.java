package com.cyvorio.teacher.base.download;

/**
 * Marker type held by ItemListenerGroup. It declares no callbacks.
 */
public interface DownloadObserver {
}
