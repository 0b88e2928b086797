/*
 * Routes clicks on the rows of UserInfoEditFragment to the matching edit action: avatar, name,
 * gender, birthday, school selection or authentication. Unknown view IDs do nothing.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.base.BaseClickListener;

/**
 * Callback for handling click events in UserInfoEditFragment.
 */
class UserInfoClickListener extends BaseClickListener {
    final UserInfoEditFragment userInfoFragment;

    UserInfoClickListener(UserInfoEditFragment fragment) {
        super();
        this.userInfoFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // BaseClickListener's handling runs first for every click.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.profile_user_icon_layout:
                this.userInfoFragment.selectAvatar();
                break;
            case R.id.profile_user_name_layout:
                this.userInfoFragment.editName();
                break;
            case R.id.profile_user_gender_layout:
                this.userInfoFragment.editGender();
                break;
            case R.id.profile_user_birthday_layout:
                this.userInfoFragment.editBirthday();
                break;
            case R.id.profile_user_school_layout:
                // The school row opens CitySelectFragment as a sub fragment instead of editing in
                // place.
                CitySelectFragment selectFragment =
                        CitySelectFragment.newFragment(
                                this.userInfoFragment.getActivity(),
                                CitySelectFragment.class, null);
                this.userInfoFragment.showFragment((BaseSubFragment) selectFragment);
                break;
            case R.id.profile_user_authentication_layout:
                // Authentication is started through the fragment's static helper.
                UserInfoEditFragment.startAuthentication(this.userInfoFragment);
                break;
            default:
                break;
        }
    }
}
