/*
 * Handles clicks across the profile page by dispatching on the clicked view's id. Most rows call a
 * matching open method on MainProfileFragment. The activity and reward rows pass a PageMeta from
 * the fragment's authInfo to openWebPage. The invite-code and feedback rows instantiate their page
 * classes and show them through the fragment.
 */
package com.cyvorio.teacher.modules.main;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.teacher.base.bean.PageMeta;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.base.BaseClickListener;
import com.cyvorio.teacher.modules.profile.InviteCodeFragment;
import com.cyvorio.teacher.modules.profile.SuggestionFragment;
import com.solsabex.framework.app.fragment.BaseSubFragment;

/**
 * 个人页的点击：头部连点切换调试入口，各行打开对应页面。
 */
class ProfileClickListener extends BaseClickListener {

    final MainProfileFragment fragment;

    ProfileClickListener(MainProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.experience_top:
                // The header view toggles the debug layout on each click.
                fragment.toggleDebugLayout();
                break;
            case R.id.profile_settings_layout:
                fragment.openSettings();
                break;
            case R.id.profile_edit:
            // The edit button and the avatar share a case, so both open the same user-info editor.
            case R.id.profile_icon:
                fragment.openUserInfoEdit();
                break;
            case R.id.profile_help_layout:
                fragment.openHelpPage();
                break;
            case R.id.profile_auth_layout:
                fragment.openAuthNotYet();
                break;
            case R.id.profile_debug_layout:
                fragment.openDebugFragment();
                break;
            case R.id.profile_searchque_layout:
                fragment.openSearchQuestion();
                break;
            case R.id.profile_activity_layout:
                // When authInfo is still null, null is passed on, and openMetaPage then does
                // nothing.
                openMetaPage(fragment.authInfo == null ? null : fragment.authInfo.activityMeta);
                break;
            case R.id.profile_reward_layout:
                openMetaPage(fragment.authInfo == null ? null : fragment.authInfo.rewardMeta);
                break;
            case R.id.profile_invitation_layout:
                open(InviteCodeFragment.class);
                break;
            case R.id.settings_feedback_layout:
                open(SuggestionFragment.class);
                break;
            default:
                break;
        }
    }

    /** 活动、奖励行：meta的title是页面地址（行只在它非空时显示），subtitle是页面标题 */
    private void openMetaPage(PageMeta meta) {
        // A null meta, which includes a missing authInfo, makes the click do nothing.
        if (meta != null) {
            fragment.openWebPage(meta.subtitle, meta.title);
        }
    }

    private void open(Class<? extends BaseSubFragment> page) {
        // Pages are created by class name with no arguments and cast to BaseSubFragment, so every
        // class passed in must be one.
        fragment.showFragment((BaseSubFragment) Fragment.instantiate(fragment.getActivity(), page.getName()));
    }
}
