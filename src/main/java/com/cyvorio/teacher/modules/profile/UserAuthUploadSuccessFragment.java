/*
 * Shows the teacher-certification screen saying the submitted materials await review. After the
 * layout is inflated, the ll_uploadsuccess area gets a FinishClickListener that is given this
 * fragment.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.grammar.R;

/**
 * 认证资料提交成功，等待审核；点"完成"关闭。
 */
public class UserAuthUploadSuccessFragment extends BaseUIFragment {

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("教师认证");
        return View.inflate(getActivity(), R.layout.layout_auth_upload_success, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        view.findViewById(R.id.ll_uploadsuccess).setOnClickListener(new FinishClickListener(this));
    }
}
