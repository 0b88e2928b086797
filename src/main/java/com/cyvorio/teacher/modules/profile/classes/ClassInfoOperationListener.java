package com.cyvorio.teacher.modules.profile.classes;

/**
 * Callback for a two-choice prompt. Each method receives the chosen text.
 */
public interface ClassInfoOperationListener {
    public void onFirstChoice(String text);
    public void onSecondChoice(String text);
}
