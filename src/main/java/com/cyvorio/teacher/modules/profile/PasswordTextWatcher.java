/*
 * Keeps the save action of UpdatePasswordFragment enabled only while all three password fields
 * hold text.
 */
package com.cyvorio.teacher.modules.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Callback for watching password text changes in UpdatePasswordFragment.
 */
class PasswordTextWatcher implements TextWatcher {
    final UpdatePasswordFragment passwordFragment;

    PasswordTextWatcher(UpdatePasswordFragment fragment) {
        this.passwordFragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Intentionally left empty
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        // Intentionally left empty
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int count, int after) {
        // All three fields are read instead of the changed sequence, so the same watcher gives a
        // correct result whichever field changed.
        String oldPassword = this.passwordFragment.oldPasswordField.getText().toString();
        String newPassword = this.passwordFragment.newPasswordField.getText().toString();
        String confirmPassword = this.passwordFragment.confirmPasswordField.getText().toString();
        // Example: old "abc", new "", confirm "x" disables save. Filling the new field then
        // enables it. Only emptiness is checked here; format and matching are left to checkInput.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)
                || TextUtils.isEmpty(confirmPassword)) {
            this.passwordFragment.setSaveEnabled(false);
        } else {
            this.passwordFragment.setSaveEnabled(true);
        }
    }
}
