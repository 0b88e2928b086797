/*
 * Text watcher for both login inputs that re-evaluates the submit button through
 * LoginFragment.updateSubmitState on every change.
 */
package com.cyvorio.teacher.modules.login;

import android.text.Editable;
import android.text.TextWatcher;

class LoginInputWatcher implements TextWatcher {
    private int previousLength;

    final LoginFragment fragment;

    LoginInputWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int before, int after) {
        previousLength = s.length();
    }

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    	// Runs as each edit is applied, so the button tracks every keystroke and paste.
    	fragment.updateSubmitState();
    }
}
