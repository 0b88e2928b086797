/*
 * Settings page that shows the account name and the size of the app's cache directory. Its rows
 * open the password, feedback and about pages, clear the cache or log out. The size is measured
 * when the view is built. Clearing starts a CacheClearThread; clearCache deletes the contents and
 * posts the recomputed size through TaskScheduler to a CacheSizeUpdater.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.modules.login.services.LogoutCallback;

import java.io.File;

/**
 * 设置：当前账号、清除缓存（应用的缓存目录）、修改密码、意见反馈、关于我们、退出登录。
 */
public class SettingsFragment extends BaseUIFragment {

    /**
     * Written by CacheSizeUpdater and set to null when the view is destroyed.
     */
    TextView cacheSizeView;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.settings_clear_cache) {
                // Each tap starts a separate CacheClearThread.
                new CacheClearThread(SettingsFragment.this).start();
            } else if (id == R.id.settings_modify_password_layout) {
                openPage(UpdatePasswordFragment.class);
            } else if (id == R.id.settings_feedback_layout) {
                openPage(SuggestionFragment.class);
            } else if (id == R.id.settings_ablout_layout) {
                openPage(AboutAppFragment.class);
            } else if (id == R.id.exit_app_layout) {
                // 与下线通知一样退出登录，MainActivity 随后回到欢迎页
                ((LoginApi) getActivity().getSystemService("com.knownbox.wb.teacher_login_service")).logout((LogoutCallback) null);
            }
        }
    };

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("设置");
        return View.inflate(getActivity(), R.layout.layout_settings, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        UserItem user = AccountHelper.getCurrentUser();
        if (user != null) {
            ((TextView) view.findViewById(R.id.settings_user_phone_number)).setText(user.loginName);
        }
        cacheSizeView = (TextView) view.findViewById(R.id.settings_cache_size);
        // Runs the updater directly, since view creation is on the main thread; the size is
        // measured synchronously here.
        new CacheSizeUpdater(this, Formatter.formatFileSize(getActivity(), sizeOf(getActivity().getCacheDir()))).run();
        // Each id must exist in the layout, because the findViewById result is used without a
        // check.
        int[] ids = {R.id.settings_clear_cache, R.id.settings_modify_password_layout,
                R.id.settings_feedback_layout, R.id.settings_ablout_layout, R.id.exit_app_layout};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(clickListener);
        }
    }

    private void openPage(Class page) {
        // Every page class passed in must be a BaseSubFragment subtype, or the cast fails.
        showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), page.getName()));
    }

    /**
     * 删除缓存目录下的文件（在后台线程），然后显示剩下的缓存大小
     */
    void clearCache() {
        File cacheDir = getActivity().getCacheDir();
        // The cache directory itself is kept, and only its contents are removed.
        delete(cacheDir);
        // The size is measured after deletion, so files that could not be deleted still count.
        TaskScheduler.post(new CacheSizeUpdater(this, Formatter.formatFileSize(getActivity(), sizeOf(cacheDir))));
    }

    /**
     * Returns a recursive total in bytes. A plain file (listFiles returns null) adds its length,
     * and a directory adds the sum of its children; for example, a directory with files of 100 and
     * 250 bytes gives 350, and an empty directory gives 0.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Works depth first. A subdirectory's contents are removed before its own delete call, so that
     * call finds it empty. Failed deletes are ignored.
     */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
            children[i].delete();
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        cacheSizeView = null;
    }
}
