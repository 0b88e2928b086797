/*
 * Declares a single no-argument callback that performs one action when run.
 */
package com.cyvorio.teacher.modules.homework.assign;

public interface Action {
    void execute();
}
