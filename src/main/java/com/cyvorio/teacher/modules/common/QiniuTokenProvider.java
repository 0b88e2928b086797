/*
 * Supplies the two upload-token URLs, variant 1 as primary and variant 2 as secondary, both built
 * from the current user's token through TeacherApiUrls. It is registered by
 * TeacherServiceRegistry, which passes itself in as owner.
 */
package com.cyvorio.teacher.modules.common;

import com.cyvorio.base.service.upload.UploadTokenProvider;
import com.cyvorio.teacher.base.api.TeacherApiUrls;

/**
 * 七牛token提供器
 */
class QiniuTokenProvider extends UploadTokenProvider {

    final TeacherServiceRegistry owner;

    QiniuTokenProvider(TeacherServiceRegistry aowner) {
        this.owner = aowner;
    }

    @Override
    public String getPrimaryTokenUrl() {
        // The token is read on each call, so a change of user is seen without rebuilding the
        // provider; with no user an empty string is passed.
        return TeacherApiUrls.getUploadTokenUrl(AccountHelper.getCurrentUserId(), 1);
    }

    @Override
    public String getSecondaryTokenUrl() {
        return TeacherApiUrls.getUploadTokenUrl(AccountHelper.getCurrentUserId(), 2);
    }
}
