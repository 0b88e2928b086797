/*
 * Declares a single confirm callback for input in the person list.
 */
package com.cyvorio.teacher.modules.homework.assign;

public interface PersonListInputCallback {
    void onConfirm();
}
