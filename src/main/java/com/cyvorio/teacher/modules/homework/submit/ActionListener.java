/*
 * Single-method callback with no arguments and no result, invoked through onTriggered.
 */
package com.cyvorio.teacher.modules.homework.submit;

public interface ActionListener {

    void onTriggered();

}
