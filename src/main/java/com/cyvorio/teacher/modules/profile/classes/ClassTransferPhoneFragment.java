/*
 * Transfers a class to a teacher found by phone number, in two requests. ACTION_QUERY_TEACHER
 * looks the teacher up; on success the result is stored in teacher and a confirmation dialog is
 * shown with ClassTransferPhoneConfirmListener. ACTION_TRANSFER_CLASS posts through
 * ClassTransferProcessFragment.postTransfer with status "1". The transfer step reads teacher, so
 * it depends on an earlier successful query.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.GradeClass;
import com.cyvorio.teacher.base.bean.GradeClassList;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.widgets.CleanableEditText;


/**
 * 按手机号转让班级（参数class）：先按手机号找到老师，确认后把班级转给他。
 */
public class ClassTransferPhoneFragment extends BaseUIFragment {

    /**
     * Action codes; onProcess, onGet and onFail treat any action other than ACTION_QUERY_TEACHER
     * as the transfer.
     */
    static final int ACTION_TRANSFER_CLASS = 1;
    static final int ACTION_QUERY_TEACHER = 2;

    CleanableEditText phoneEdit;
    Dialog confirmDialog;

    private ClassInfo classItem;
    /** 按手机号找到的老师 */
    private GradeClass teacher;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        classItem = (ClassInfo) getArguments().getSerializable("class");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("转让班级");
        return View.inflate(getActivity(), R.layout.layout_class_transfer_phone, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        phoneEdit = (CleanableEditText) view.findViewById(R.id.class_transfer_phone_edit);
        phoneEdit.setHint("请输入接收老师的手机号");
        // Input is capped at 11 characters.
        phoneEdit.setMaxLength(11);
        view.findViewById(R.id.class_transfer_phone_next).setOnClickListener(new ClassTransferPhoneSubmitListener(this));
    }

    @Override
    public void onPreAction(int action, int pageNo) {
        super.onPreAction(action, pageNo);
        // Loading is shown before each of the two requests.
        getLoadingView().showLoading();
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        String token = AccountHelper.getCurrentUserId();
        if (action == ACTION_QUERY_TEACHER) {
            // The typed number is appended to the school-teacher URL as a mobile parameter, and
            // getNoCache means every lookup goes to the server.
            String url = TeacherApiUrls.getSchoolTeacherUrl(token) + "&mobile=" + params[0];
            return new HttpProvider().getNoCache(url, new GradeClassList());
        }
        // teacher must already be set by a successful query, or this call throws
        // NullPointerException.
        return ClassTransferProcessFragment.postTransfer(classItem.classId, teacher.teacherId, "1");
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        if (action == ACTION_QUERY_TEACHER) {
            // The teacher that was found arrives in the grade field of GradeClassList.
            teacher = ((GradeClassList) result).grade;
            confirmDialog = DialogFactory.createMessageDialog(getActivity(), "转让班级", "确定", "取消",
                    "确定将" + classItem.className + "转让给" + teacher.userName + "（" + teacher.mobile + "）老师吗？",
                    new ClassTransferPhoneConfirmListener(this));
            confirmDialog.show();
        } else {
            ToastUtils.showShortToast(getActivity(), "已发出转让请求，等待对方确认");
            BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_classgroupchange"));
            // After the transfer request succeeds, a local broadcast reports the class-group
            // change and the page closes.
            finish();
        }
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
        // showContent restores the page after the loading state, and the toast text depends on
        // which step failed.
        showContent();
        ToastUtils.showShortToast(getActivity(), action == ACTION_QUERY_TEACHER ? "没有找到该手机号的老师" : "转让失败");
    }
}
