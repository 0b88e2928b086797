/*
 * Single-method callback signalling that an action happened, with no arguments.
 */
package com.cyvorio.teacher.modules.homework.correct;

public interface CorrectActionCallback {
    void onAction();
}
