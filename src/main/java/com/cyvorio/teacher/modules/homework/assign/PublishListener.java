/*
 * Submits the basket's homework for the current user with the classes, scheduled time and subject
 * picked in the confirm step.
 */
package com.cyvorio.teacher.modules.homework.assign;

import java.util.List;

import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.homework.MakeConfirmSubmitListener;

class PublishListener implements MakeConfirmSubmitListener {

    @Override
    public void onSubmit(List selectedClasses, long scheduledTime, String subject) {
        // Relies on basketManager being set; PreviewClickListener opens the confirm step only
        // after finding it non-null with questions.
        fragment.basketManager.submitHomework(AccountHelper.getCurrentUserId(), selectedClasses, scheduledTime, subject, null);
    }

    PublishListener(AssignPreviewFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPreviewFragment fragment;
}
