/*
 * Click handler for the customer-service icon; it does nothing but call the profile fragment's
 * openCustomerService.
 */
package com.cyvorio.teacher.modules.main;

import android.view.View;

/**
 * 常见问题页标题栏的客服图标：打开与客服的聊天。
 */
class ProfileRefreshClickListener implements View.OnClickListener {

    final MainProfileFragment fragment;

    ProfileRefreshClickListener(MainProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openCustomerService();
    }
}
