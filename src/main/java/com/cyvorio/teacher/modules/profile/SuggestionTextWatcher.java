/*
 * Text watcher for the suggestion box. It caps the text at 200 characters, shows how many
 * characters remain, and enables sending only for non-empty text.
 */
package com.cyvorio.teacher.modules.profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 建议输入框：显示还能输入的字数，有输入时才能发送。
 */
class SuggestionTextWatcher implements TextWatcher {
    /** 建议最多的字数 */
    static final int MAX_LENGTH = 200;

    final SuggestionFragment suggestionFragment;

    SuggestionTextWatcher(SuggestionFragment fragment) {
        this.suggestionFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH) {
            // Trimming here fires afterTextChanged again, which then sees 200 characters; for
            // example, pasting up to 230 characters cuts the text to 200 and shows 0 remaining.
            s.delete(MAX_LENGTH, s.length());
        }
        suggestionFragment.remainText.setText(String.valueOf(MAX_LENGTH - s.length()));
        suggestionFragment.setSendEnabled(s.length() > 0);
    }
}
