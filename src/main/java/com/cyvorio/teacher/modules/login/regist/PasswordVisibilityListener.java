/*
 * Switches the password field between masked and plain text each time the checkbox changes state.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
  PasswordVisibilityListener(RegistStepAccountFragment fragment) {
    this.fragment = fragment;
  }

  final RegistStepAccountFragment fragment;

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // With an empty field nothing changes, even though the checkbox state still flips.
    if (!TextUtils.isEmpty(fragment.passwordText.getText().toString())) {
      // The new type depends on the field's current input type, not on isChecked. Only the exact
      // masked combination turns into plain text, and any other type becomes masked.
      if (fragment.passwordText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
        fragment.passwordText.setInputType(InputType.TYPE_CLASS_TEXT);
      } else {
        fragment.passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      }
      // Puts the cursor after the last character, at position 8 for an eight-character password.
      fragment.passwordText.setSelection(fragment.passwordText.length());
    }
  }
}
