/*
 * Shows the current user's invite code and how many people have used it. Loading starts once the
 * view exists: loadData leads to onProcess, which fetches the code for the current user without
 * the cache, and the result comes back in onGet or onFail, which fill the two text views.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.bean.InviteCodeInfo;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;

/**
 * 邀请码
 */
public class InviteCodeFragment extends BaseUIFragment {

    /**
     * Filled from the response's inviteCode in onGet, or with a fixed string in onFail.
     */
    private TextView codeText;
    private TextView countText;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("邀请码");
        return View.inflate(getActivity(), R.layout.layout_invite_code, null);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        codeText = (TextView) view.findViewById(R.id.invite_code_text);
        countText = (TextView) view.findViewById(R.id.invite_count_text);
        // The ids 170 and 1 and the empty InviteCodeInfo go to the framework. onProcess ignores
        // all three and builds its own request object.
        loadData(170, 1, new InviteCodeInfo());
    }

    @Override
    public ResponseResult onProcess(int requestId, int resultId, Object... objects) {
        String url = TeacherApiUrls.getCreateInviteCodeUrl(AccountHelper.getCurrentUserId());
        InviteCodeInfo codeInfo = new InviteCodeInfo();
        HttpProvider request = new HttpProvider();
        return request.getNoCache(url, codeInfo);
    }

    @Override
    public void onGet(int requestId, int resultId, ResponseResult responseResult) {
        super.onGet(requestId, resultId, responseResult);
        InviteCodeInfo codeInfo = (InviteCodeInfo) responseResult;
        // Both fields must be non-empty. Otherwise neither view is updated, and they keep the
        // layout's text.
        if (TextUtils.isEmpty(codeInfo.inviteCode) || TextUtils.isEmpty(codeInfo.studentNum)) {
            return;
        }
        codeText.setText(codeInfo.inviteCode);
        // For example, a studentNum of "3" makes the line read 已分享3位老师使用.
        countText.setText("已分享" + codeInfo.studentNum + "位老师使用");
    }

    @Override
    public void onFail(int requestId, int resultId, ResponseResult responseResult) {
        super.onFail(requestId, resultId, responseResult);
        showContent();
        codeText.setText("000000");
        Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
    }
}
