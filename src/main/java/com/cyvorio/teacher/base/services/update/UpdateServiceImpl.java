/*
 * Runs a blocking version check on the calling thread. It reads the token of the first stored push
 * user, requests the check-version URL without cache, and compares the returned version with the
 * app's own version name. A call that completes fires one notifier callback: a request failure, a
 * no-update result, or success with the returned VersionInfo.
 */
package com.cyvorio.teacher.base.services.update;

import android.text.TextUtils;

import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.VersionInfo;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.VersionUtils;

import java.util.List;

/**
 * 版本检查：服务器的版本大于本应用的版本名（按点分的各段数字比较）即为有新版本
 */
public class UpdateServiceImpl implements UpdateManager {
    private final UpdateNotifier notifier = new UpdateNotifier();

    @Override
    public void checkUpdate() {
        List users = ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).queryAll();
        // With no stored user the token is an empty string rather than null.
        String token = users.isEmpty() ? "" : ((UserItem) users.get(0)).token;
        VersionInfo version = new HttpProvider().getNoCache(TeacherApiUrls.getCheckVersionUrl(token), new VersionInfo());
        if (!version.isSuccess()) {
            // Request failure is reported with checked=false; the other two outcomes pass true.
            notifier.notifyFailed(false, CHECK_FAILED);
        } else if (TextUtils.isEmpty(version.version)
                || !isNewer(version.version, VersionUtils.getVersionName(BaseApp.getAppContext()))) {
            // An empty server version counts as no update, and so does an equal or older one.
            notifier.notifyFailed(true, NO_UPDATE);
        } else {
            notifier.notifySuccess(true, version);
        }
    }

    /**
     * Compares dotted versions segment by segment as numbers, so "1.10" beats "1.9" (10 > 9). For
     * "2.1" against "2.0.5": 2=2, then 1>0, so the result is true. Equal versions such as "1.0"
     * and "1.0.0" return false.
     */
    private static boolean isNewer(String offered, String current) {
        String[] a = offered.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // 缺少或为空的段（应用没有自己的版本名时为""）按0计
            int x = i < a.length ? leadingNumber(a[i]) : 0, y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int leadingNumber(String s) {
        int n = 0;
        while (n < s.length() && s.charAt(n) >= '0' && s.charAt(n) <= '9') {
            n++;
        }
        // Only the leading digits count, so "3beta" gives 3; the "0" prefix makes a segment with
        // no digits parse as 0 instead of throwing.
        return Integer.parseInt("0" + s.substring(0, n));
    }

    @Override
    public UpdateNotifier getUpdateNotifier() {
        return notifier;
    }
}
