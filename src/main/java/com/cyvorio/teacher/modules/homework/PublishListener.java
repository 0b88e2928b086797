/*
 * Confirm-submit handler that passes the chosen classes, start time and content to the fragment's
 * makeManager, with the current user's id in front and null as the last argument.
 */
package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.modules.common.AccountHelper;

import java.util.List;

class PublishListener implements MakeConfirmSubmitListener {
    final HomeworkPreviewFragment fragment;

    PublishListener(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(List classInfoItems, long startTime, String content) {
        fragment.makeManager.submitHomework(AccountHelper.getCurrentUserId(), classInfoItems, startTime, content, null);
    }
}
