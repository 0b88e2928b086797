/*
 * Callback that receives a new page index as a plain int.
 */
package com.cyvorio.teacher.modules.homework.correct;

public interface PageIndexCallback {
    void onIndexChanged(int index);
}
