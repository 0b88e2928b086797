/*
 * Callback with one no-argument method, onConfirm, for reporting a confirmation.
 */
package com.cyvorio.teacher.modules.homework.assign;

public interface AssignConfirmCallback {

    void onConfirm();
}
