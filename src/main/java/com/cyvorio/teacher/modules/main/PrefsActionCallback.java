/*
 * When the action completes, shows the activity dialog and stores a true flag keyed by the item's
 * infoId; for example, infoId 42 gives the key "prefs_activity42".
 */
package com.cyvorio.teacher.modules.main;

import com.cyvorio.teacher.base.bean.InfoItem;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.modules.common.ActionCallback;

class PrefsActionCallback implements ActionCallback {
    final MainFragment fragment;
    final InfoItem item;

    PrefsActionCallback(MainFragment fragment, InfoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onDone() {
        fragment.activityDialog.show();
        PrefsUtil.putBoolean("prefs_activity" + item.infoId, true);
    }
}
