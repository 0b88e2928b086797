/*
 * Callback handed a finished file, as the document preview does.
 */
package com.cyvorio.teacher.modules.profile;

import java.io.File;

public interface FileResultListener {
    void onFileReady(File file);
}
