/*
 * Routes clicks on the personal page's fixed rows: the favourites and photo rows open their
 * group's questions, and the add row starts group creation.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;

/**
 * 布置个人按钮响应
 */
class PersonalActionClickListener implements View.OnClickListener{
    final AssignPersonalFragment personalFragment;

    PersonalActionClickListener(AssignPersonalFragment fragment) {
        personalFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_favourite_layout: {
                // When groupData is null, taps on the favourites and photo rows do nothing.
                if (personalFragment.groupData != null) {
                    personalFragment.openGroupQuestions(personalFragment.groupData.favoriteGroup);
                }
                break;
            }
            case R.id.person_photo_layout: {
                if (personalFragment.groupData != null) {
                    personalFragment.openGroupQuestions(personalFragment.groupData.photoGroup);
                    // The tip is hidden and the pref_photo_tip flag cleared only when the photo
                    // group's status is not "0". While the status is "0", the tip stays.
                    if (!personalFragment.groupData.photoGroup.status.equals("0")) {
                        personalFragment.photoTipView.setVisibility(View.GONE);
                        PrefsUtil.putBoolean("pref_photo_tip", false);
                    }
                }
                break;
            }
            case R.id.person_add_group_layout: {
                personalFragment.showCreateGroupDialog();
                break;
            }
        }
    }
}
