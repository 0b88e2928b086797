/*
 * On click, passes the item to MainFragment.handleInfoItem and only then dismisses the activity
 * dialog, so the item is handled while the dialog is still open.
 */
package com.cyvorio.teacher.modules.main;

import android.view.View;

import com.cyvorio.teacher.base.bean.InfoItem;

class ItemActionClickListener implements View.OnClickListener {
    final MainFragment fragment;
    final InfoItem item;

    ItemActionClickListener(MainFragment fragment, InfoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        MainFragment.handleInfoItem(fragment, item);
        fragment.activityDialog.dismiss();
    }
}
