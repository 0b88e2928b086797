/*
 * Debug screen that shows the app version, the API and verification-code base URLs and the
 * signed-in teacher as one multi-line text.
 */
package com.cyvorio.teacher.modules.debugs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.VersionUtils;

/**
 * 调试页（个人页头部连点后出现的入口）：显示版本、服务器地址和当前登录的老师。
 */
public class DebugFragment extends BaseUIFragment {

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("调试");
        return View.inflate(getActivity(), R.layout.layout_debug, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // A null user, meaning nobody is signed in, prints 未登录 instead of a name and id.
        UserItem user = AccountHelper.getCurrentUser();
        StringBuilder text = new StringBuilder();
        // Each entry ends with a newline except the last, so the text has four lines.
        text.append("版本：").append(VersionUtils.getVersionName(getActivity())).append('\n');
        text.append("接口地址：").append(TeacherApiUrls.getApiBaseUrl()).append('\n');
        text.append("验证码地址：").append(TeacherApiUrls.getCodeBaseUrl()).append('\n');
        // The user shows as name followed by the id in full-width brackets, e.g. name A and id 42
        // gives A（42）.
        text.append("当前老师：").append(user == null ? "未登录" : user.userName + "（" + user.userId + "）");
        ((TextView) view.findViewById(R.id.debug_txt)).setText(text);
    }
}
