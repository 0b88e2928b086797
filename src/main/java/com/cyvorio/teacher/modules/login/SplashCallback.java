/*
 * Lets the splash screen report whether a user is already logged in.
 */
package com.cyvorio.teacher.modules.login;

public interface SplashCallback {

	void onLoggedIn();

	void onNotLoggedIn();
}
