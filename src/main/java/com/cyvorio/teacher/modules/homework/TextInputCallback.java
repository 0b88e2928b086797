/*
 * Receives the text a user enters in a text input.
 */
package com.cyvorio.teacher.modules.homework;

public interface TextInputCallback {
	public void onTextEntered(String text);
}
