/*
 * Calls the fragment's updateDescriptionCount after every edit of the description; only
 * afterTextChanged acts, so the count is read from the finished text, once per change.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 题目描述变化时刷新字数
 */
class DescriptionTextWatcher implements TextWatcher {
    final AssignPhotoQuestionFragment fragment;

    DescriptionTextWatcher(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateDescriptionCount();
    }
}
