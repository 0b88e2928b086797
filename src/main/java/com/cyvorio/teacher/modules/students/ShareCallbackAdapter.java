/*
 * Receives share-platform results for the group list fragment. The completion, error and cancel
 * callbacks all have empty bodies, so no outcome triggers any action here.
 */
package com.cyvorio.teacher.modules.students;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

class ShareCallbackAdapter implements Platform.ActionListener {

    final GroupStudentListFragment fragment;

    ShareCallbackAdapter(GroupStudentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap res) {

    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {

    }

    @Override
    public void onCancel(Platform platform, int action) {

    }
}
