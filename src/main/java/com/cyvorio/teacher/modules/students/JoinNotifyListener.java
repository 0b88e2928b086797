package com.cyvorio.teacher.modules.students;

import com.cyvorio.teacher.base.db.entity.PushInfo;
import com.cyvorio.teacher.base.services.push.PushListener;

class JoinNotifyListener implements PushListener {

    final GroupStudentListFragment fragment;

    JoinNotifyListener(GroupStudentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPushReceived(PushInfo pushInfo) {

        // Reloads only for msgType "3" pushes for the open group's class (marked changed, so the
        // class tab reloads when the list closes); groupInfo.classId must be non-null for the equals call.
        if (null != pushInfo && "3".equals(pushInfo.msgType) && null != fragment.groupInfo && fragment.groupInfo.classId.equals(pushInfo.classId)) {
            fragment.classChanged = true;
            fragment.loadData(1, 2, new Object[]{fragment.groupInfo.classId});
        }
    }
}
