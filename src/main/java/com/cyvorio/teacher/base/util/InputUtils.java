/*
 * Moves focus into an edit field, puts the cursor at the end and asks the input method to show the
 * keyboard.
 */
package com.cyvorio.teacher.base.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cyvorio.teacher.widgets.CleanableEditText;

/**
 * 输入框：把焦点放到输入框并弹出键盘
 */
public class InputUtils {

    /**
     * 焦点放到输入框，光标移到末尾，弹出键盘
     */
    public static void focusInput(EditText editText) {
        // Makes the field focusable in touch mode so requestFocus can succeed on touch devices.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Cursor goes after the last character, so typing appends to the existing text.
        editText.setSelection(editText.getText().length());
        InputMethodManager manager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // SHOW_IMPLICIT is a soft request, and the input method may decline to show the
            // keyboard.
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Delegates to the EditText inside the wrapper widget.
     */
    public static void focusInput(CleanableEditText editText) {
        focusInput(editText.getEditText());
    }
}
