/*
 * Two requests go through the base class's onProcess, onGet and onFail hooks, told apart by
 * action: ACTION_VERIFY_PHONE checks the number, and every other action sends the code. phoneValid
 * is set from the check result and gates both the send button and submit. A successful send starts
 * a SmsCodeCountdown with 60, which onDestroyViewImpl cancels. Failure feedback is posted through
 * TaskScheduler as small runnables rather than shown directly.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.VerifyCodeInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.regist.SmsCodeCountdown;
import com.cyvorio.teacher.modules.login.regist.StepsFragment;

/**
 * 忘记密码：输入手机号，获取并校验短信验证码。校验通过后把手机号和token广播给设置新密码的一步。
 */
public class ForgetPasswordStepSmsCodeFragment extends StepsFragment {

    /**
     * 检查手机号是否已注册
     */
    private static final int ACTION_VERIFY_PHONE = 160;

    /**
     * 发送验证码
     */
    private static final int ACTION_SEND_CODE = 161;

    EditText phoneEdit;
    EditText codeEdit;
    TextView sendCodeBtn;

    /**
     * 客服电话，点击拨号
     */
    TextView phoneText;

    /**
     * True only after the phone check succeeds, and reset when it fails; it starts false, so
     * submit refuses until a check has passed.
     */
    boolean phoneValid;

    /**
     * Kept so onDestroyViewImpl can cancel it.
     */
    private SmsCodeCountdown countdown;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_forgetpsd_step_smscode, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        SmsCodeClickListener clickListener = new SmsCodeClickListener(this);
        phoneEdit = (EditText) view.findViewById(R.id.phone_edit);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        codeEdit = (EditText) view.findViewById(R.id.sms_code_edit);
        sendCodeBtn = (TextView) view.findViewById(R.id.send_sms_code_btn);
        sendCodeBtn.setOnClickListener(clickListener);
        phoneText = (TextView) view.findViewById(R.id.customer_service_phone);
        phoneText.setOnClickListener(clickListener);
        // Sending stays disabled until a phone check succeeds.
        setSendEnabled(false);
    }

    void setSendEnabled(boolean enabled) {
        sendCodeBtn.setEnabled(enabled);
    }

    private String getPhone() {
        // Trims spaces and drops hyphens, so " 123-456-7890 " becomes "1234567890"; all three
        // requests and the broadcast use this form.
        return phoneEdit.getText().toString().trim().replace("-", "");
    }

    @Override
    public ResponseResult onProcess(int action, int mode, Object... params) {
        if (action == ACTION_VERIFY_PHONE) {
            // verify_exist=0：手机号必须已注册
            return new HttpProvider().get(TeacherApiUrls.getVerifyMobileUrl("", getPhone(), 0, "", ""),
                    (ResponseResult) params[0], -1L);
        }
        // Any action other than ACTION_VERIFY_PHONE sends the reset code; in both branches
        // params[0] is the result object the request fills.
        return new HttpProvider().get(TeacherApiUrls.getSendPasswordCodeUrl(getPhone(), "1"),
                (ResponseResult) params[0], -1L);
    }

    @Override
    public void onGet(int action, int mode, ResponseResult result) {
        super.onGet(action, mode, result);
        if (action == ACTION_VERIFY_PHONE) {
            // A successful check marks the number as usable and enables sending.
            phoneValid = true;
            setSendEnabled(true);
        } else {
            // After a send, focus moves to the code field and the countdown starts, reporting to
            // CountdownListener.
            codeEdit.requestFocus();
            countdown = new SmsCodeCountdown(60, new CountdownListener(this));
            countdown.begin();
        }
    }

    @Override
    public void onFail(int action, int mode, ResponseResult result) {
        showContent();
        // A null result counts as having no error code, which leads to the generic messages below.
        String code = result == null ? null : result.getErrorCode();
        if (action == ACTION_VERIFY_PHONE) {
            phoneValid = false;
            setSendEnabled(false);
            // Error code 20505 gets its own message through PhoneNotExistRunnable; any other code,
            // or none, shows the network error.
            if ("20505".equals(code)) {
                TaskScheduler.post(new PhoneNotExistRunnable(this));
            } else {
                TaskScheduler.post(new ShowNetworkErrorRunnable(this));
            }
        } else {
            // A failed send re-enables the button only if the number was already verified, so the
            // user can retry.
            setSendEnabled(phoneValid);
            TaskScheduler.post(new ShowSendErrorRunnable(this, code));
        }
    }

    /**
     * 在后台线程里校验验证码，通过后广播手机号和token
     */
    @Override
    public boolean submit() {
        // Each rejection posts its message and returns false without making a request.
        if (!phoneValid) {
            TaskScheduler.post(new PhoneNotFoundRunnable(this));
            return false;
        }
        String code = codeEdit.getText().toString().trim();
        // An empty or all-space code is rejected before any request.
        if (TextUtils.isEmpty(code)) {
            TaskScheduler.post(new ShowEnterCodeRunnable(this));
            return false;
        }
        // This request blocks the calling thread until it completes.
        VerifyCodeInfo info = new HttpProvider().get(
                TeacherApiUrls.getVerifyPasswordCodeUrl(getPhone(), code), new VerifyCodeInfo(), -1L);
        if (info == null || !info.isAvailable()) {
            // There are three outcomes: code 20506 gets the code-error message, any other
            // non-empty code goes to ShowSendErrorRunnable, and a null info or empty code shows
            // the network message.
            if (info != null && "20506".equals(info.getErrorCode())) {
                TaskScheduler.post(new ShowCodeErrorRunnable(this));
            } else if (info != null && !TextUtils.isEmpty(info.getErrorCode())) {
                TaskScheduler.post(new ShowSendErrorRunnable(this, info.getErrorCode()));
            } else {
                TaskScheduler.post(new ShowCodeNetworkErrorRunnable(this));
            }
            return false;
        }
        Intent intent = new Intent("com.cyvorio.teacher.forget_password");
        intent.putExtra("valid_phone_number", getPhone());
        intent.putExtra("token", info.token);
        BroadcastUtils.sendLocal(intent);
        return true;
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // countdown is still null if no code was ever sent successfully.
        if (countdown != null) {
            countdown.cancel();
        }
    }
}
