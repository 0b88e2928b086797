/*
 * Receives the school-selection broadcast for the teaching-info step and copies the choice into
 * the shared registration info. If the intent carries a "school" parcel, that school's id is
 * stored and the city id and school name are cleared. Otherwise the intent supplies a city and a
 * school name, so the school id is cleared and the city id and name are stored. The school label
 * then shows the name and checkInput re-evaluates the step.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvorio.teacher.base.bean.PinyinIndexModel;
import com.cyvorio.teacher.base.bean.TreeNode;

class SchoolChangeReceiver extends BroadcastReceiver {

    SchoolChangeReceiver(RegistStepTeachingInfoFragment fragment) {
        this.fragment = fragment;
    }

    final RegistStepTeachingInfoFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("com.cyvorio.teacher.action_school_chande")) {
            PinyinIndexModel school = (PinyinIndexModel) intent.getParcelableExtra("school");
            if (school != null) {
                String schoolId = school.getId();
                String schoolName = school.getName();
                // The label is set only when the view exists and the name is non-empty, but the
                // stored ids update in every case.
                if (fragment.schoolText != null && !TextUtils.isEmpty(schoolName)) {
                    fragment.schoolText.setText(schoolName);
                    fragment.checkInput();
                }
                fragment.registFragment.getRegistInfo().setSchoolId(schoolId);
                fragment.registFragment.getRegistInfo().setCityId("");
                fragment.registFragment.getRegistInfo().setSchoolName("");
            } else {
                TreeNode city = (TreeNode) intent.getSerializableExtra("city");
                String schoolName = intent.getStringExtra("schoolName");
                String cityId = city.getKey();
                if (fragment.schoolText != null && !TextUtils.isEmpty(schoolName)) {
                    fragment.schoolText.setText(schoolName);
                }
                fragment.registFragment.getRegistInfo().setSchoolId("");
                fragment.registFragment.getRegistInfo().setCityId(cityId);
                fragment.registFragment.getRegistInfo().setSchoolName(schoolName);
                fragment.checkInput();
            }

        }
    }
}
