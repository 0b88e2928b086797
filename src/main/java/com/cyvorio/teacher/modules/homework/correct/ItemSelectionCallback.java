/*
 * Callback told which list position was checked or unchecked.
 */
package com.cyvorio.teacher.modules.homework.correct;

public interface ItemSelectionCallback {
    void onItemChecked(int position, boolean checked);
}
