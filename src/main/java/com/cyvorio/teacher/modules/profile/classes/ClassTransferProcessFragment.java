/*
 * Shows one class transfer from the "class" and "teacherInfo" arguments: the class name and the
 * receiving teacher's name, phone and avatar. transferInfo.status equal to 1 selects the status
 * text, the button label and the success toast. The button's listener is given this fragment;
 * submitTransfer passes a status through loadData to onProcess, which calls the static
 * postTransfer. ClassTransferPhoneFragment also calls postTransfer, so both pages send the same
 * request body.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.ApiResult;
import com.cyvorio.teacher.base.bean.GradeClass;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级转让（参数class、teacherInfo）：显示班级和接收的老师；转让中（status为1）时可以取消，否则发起转让。
 */
public class ClassTransferProcessFragment extends BaseUIFragment {

    /**
     * Read when the view is built and again in onGet, and never updated after a request, so the
     * toast reflects the state from before the request.
     */
    GradeClass transferInfo;
    private ClassInfo classItem;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        classItem = (ClassInfo) getArguments().getSerializable("class");
        // Both arguments must be present, because onViewCreatedImpl reads their fields without
        // null checks.
        transferInfo = (GradeClass) getArguments().getSerializable("teacherInfo");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("转让班级");
        return View.inflate(getActivity(), R.layout.layout_class_transfer_process, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.class_transfer_process_classname)).setText(classItem.className);
        ((TextView) view.findViewById(R.id.class_transfer_process_recerive_name)).setText(transferInfo.userName);
        ((TextView) view.findViewById(R.id.class_transfer_process_recerive_phone)).setText(transferInfo.mobile);
        ImageLoader.getInstance().displayImage(transferInfo.headPhoto,
                (ImageView) view.findViewById(R.id.class_transfer_process_recerive_head),
                R.drawable.bt_chat_teacher_default, new CircleBitmapDisplayer());
        ((TextView) view.findViewById(R.id.class_transfer_process_status))
                .setText(transferInfo.status == 1 ? "转让中，等待对方确认" : "确认后班级将转给这位老师");
        TextView button = (TextView) view.findViewById(R.id.class_transfer_process_btn);
        // With status 1 the button cancels the transfer; with any other status it starts one.
        button.setText(transferInfo.status == 1 ? "取消转让" : "确认转让");
        button.setOnClickListener(new ClassTransferProcessClickListener(this));
    }

    /**
     * status "1" 发起转让，"0" 取消转让
     */
    void submitTransfer(String status) {
        // Action 1 and page 1 are fixed, and the status becomes params[0] in onProcess.
        loadData(1, 1, status);
    }

    /**
     * 提交转让班级：把classId的班级转给teacherId的老师，或取消转让
     */
    static ResponseResult postTransfer(String classId, String teacherId, String status) {
        // The body holds the class id, the target teacher id and the status, where "1" starts a
        // transfer and "0" cancels one.
        JSONObject body = new JSONObject();
        try {
            body.put("class_id", classId);
            body.put("target_user_id", teacherId);
            body.put("status", status);
        } catch (JSONException e) {
            // A JSON error is only printed, and the request is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }
        // The current user id goes into the transfer URL, and ApiResult parses the response.
        return new HttpProvider().post(TeacherApiUrls.getTransferClassUrl(AccountHelper.getCurrentUserId()),
                body.toString(), new ApiResult());
    }

    @Override
    public void onPreAction(int action, int pageNo) {
        super.onPreAction(action, pageNo);
        getLoadingView().showLoading();
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        // Each action goes to postTransfer, and params[0] must be a String.
        return postTransfer(classItem.classId, transferInfo.teacherId, (String) params[0]);
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        // A status of 1 meant a transfer was pending, so success here means it was cancelled;
        // otherwise it means a request was sent.
        ToastUtils.showShortToast(getActivity(), transferInfo.status == 1 ? "已取消转让" : "已发出转让请求，等待对方确认");
        // A local broadcast reports the class-group change, and then the page closes.
        BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_classgroupchange"));
        finish();
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
        // showContent restores the page after the loading state, with one toast for either
        // direction.
        showContent();
        ToastUtils.showShortToast(getActivity(), "操作失败，请重试");
    }
}
