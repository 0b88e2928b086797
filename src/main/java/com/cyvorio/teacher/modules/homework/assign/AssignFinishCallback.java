/*
 * Callback with one no-argument method; GrammarBookSelectListener implements it to reload the
 * grammar books.
 */
package com.cyvorio.teacher.modules.homework.assign;

public interface AssignFinishCallback {

    public void onFinished();

}
