/*
 * Announces a newly created school through a broadcast that carries its city node and name.
 */
package com.cyvorio.teacher.base.util;

import android.content.Intent;

import com.cyvorio.teacher.base.bean.TreeNode;
import com.solsabex.framework.utils.BroadcastUtils;

/**
 * 学校选择
 */
public class SchoolUtil {
    /**
     * Receivers must filter on this exact string, spelling included.
     */
    public static final String ACTION_SCHOOL_CHANGED = "com.cyvorio.teacher.action_school_chande";

    /**
     * 新建的学校（所在城市和学校名）发给选择学校的页面
     */
    public static void saveSchool(TreeNode city, String schoolName) {
        Intent intent = new Intent(ACTION_SCHOOL_CHANGED);
        // TreeNode goes in as an intent extra, so it must be Parcelable or Serializable.
        intent.putExtra("city", city);
        intent.putExtra("schoolName", schoolName);
        BroadcastUtils.sendLocal(intent);
    }
}
