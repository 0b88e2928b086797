/*
 * Runs the first registration step: the phone number is checked with the server, a code can then
 * be sent by SMS, and the step's inputs are validated before they are stored. Network work goes
 * through onProcess with an action code, and its outcome comes back through onGet or onFail. Those
 * two methods update phoneValid, the send button and codeInfo. checkInput reports to
 * registFragment whether the next-step button may be enabled, and submit does the full checks.
 * Through phoneValid and codeInfo, submit can only pass after a successful phone check and a
 * successful code send.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.VerifyCodeInfo;
import com.cyvorio.teacher.grammar.R;

/**
 * 注册第一步：手机号、短信验证码和密码
 */
public class RegistStepAccountFragment extends StepsFragment {

    /**
     * 检查手机号是否已被注册
     */
    private static final int ACTION_VERIFY_PHONE = 160;

    /**
     * 发送验证码
     */
    private static final int ACTION_SEND_CODE = 161;

    EditText phoneText;
    EditText passwordText;
    EditText smsCodeText;
    View clearPhoneView;
    TextView sendSmsButton;

    /**
     * 客服电话，点击拨号
     */
    TextView servicePhoneText;

    /**
     * Set only by the phone check's result in onGet or onFail. Both checkInput and submit require
     * it, and after a failed send the send button is enabled again only while it is true.
     */
    boolean phoneValid;

    /**
     * Must be assigned before any text changes, since checkInput dereferences it and its
     * enabled-change listener.
     */
    RegistFragment registFragment;

    /**
     * 最近一次发送返回的验证码
     */
    private VerifyCodeInfo codeInfo;

    /**
     * A new one is made for each successful send; it is kept so onDestroyViewImpl can cancel it.
     */
    private SmsCodeCountdown countdown;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_regist_step_account, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        AccountStepClickListener clickListener = new AccountStepClickListener(this);
        phoneText = (EditText) view.findViewById(R.id.regist_phone_edit);
        phoneText.addTextChangedListener(new PhoneTextWatcher(this));
        smsCodeText = (EditText) view.findViewById(R.id.regit_sms_code_edit);
        passwordText = (EditText) view.findViewById(R.id.regist_password_edit);
        TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        };
        // The code and password fields share one watcher, so an edit in either rechecks the whole
        // step.
        smsCodeText.addTextChangedListener(inputWatcher);
        passwordText.addTextChangedListener(inputWatcher);
        clearPhoneView = view.findViewById(R.id.clear_phone_view);
        clearPhoneView.setOnClickListener(clickListener);
        view.findViewById(R.id.clear_password_view).setOnClickListener(clickListener);
        ((CompoundButton) view.findViewById(R.id.show_plaintext_password_view))
                .setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        sendSmsButton = (TextView) view.findViewById(R.id.regist_send_sms_code_btn);
        sendSmsButton.setOnClickListener(clickListener);
        servicePhoneText = (TextView) view.findViewById(R.id.customer_service_phone);
        servicePhoneText.setOnClickListener(clickListener);
        // The send button stays disabled until a phone check succeeds.
        setSendCodeEnabled(false);
    }

    void setSendCodeEnabled(boolean enabled) {
        sendSmsButton.setEnabled(enabled);
    }

    /**
     * 三项都已填写时“下一步”可用
     */
    void checkInput() {
        // Only checks that the fields are present; password format and code correctness are
        // checked in submit.
        boolean complete = phoneValid && smsCodeText.length() > 0 && passwordText.length() > 0;
        registFragment.enabledChangeListener.onEnabledChanged(complete);
    }

    private String getPhone() {
        // Strips surrounding whitespace and every hyphen, so " 138-0000-0000 " becomes
        // "13800000000". Both requests and the stored login name use this form.
        return phoneText.getText().toString().trim().replace("-", "");
    }

    @Override
    public ResponseResult onProcess(int action, int mode, Object... params) {
        // params[0] is the ResponseResult that the response is parsed into, and HttpProvider
        // returns it.
        if (action == ACTION_VERIFY_PHONE) {
            // verify_exist=1：手机号必须未被注册
            return new HttpProvider().get(TeacherApiUrls.getVerifyMobileUrl("", getPhone(), 1, "", ""),
                    (ResponseResult) params[0], -1L);
        }
        // Any action other than the phone check sends a code.
        return new HttpProvider().get(TeacherApiUrls.getSendMobileCodeUrl(getPhone(), "1"),
                (ResponseResult) params[0], -1L);
    }

    @Override
    public void onGet(int action, int mode, ResponseResult result) {
        super.onGet(action, mode, result);
        if (action == ACTION_VERIFY_PHONE) {
            phoneValid = true;
            setSendCodeEnabled(true);
            checkInput();
        } else {
            // Kept for submit, which accepts only a code listed in verifyCodes.
            codeInfo = (VerifyCodeInfo) result;
            smsCodeText.requestFocus();
            // Starts a 60-second resend countdown whose events go to a listener holding this
            // fragment.
            countdown = new SmsCodeCountdown(60, new SmsCountdownListener(this));
            countdown.begin();
        }
    }

    @Override
    public void onFail(int action, int mode, ResponseResult result) {
        showContent();
        if (action == ACTION_VERIFY_PHONE) {
            phoneValid = false;
            setSendCodeEnabled(false);
            // A non-empty error code means the server answered and rejected the number, which is
            // shown as already registered. A missing result or missing code is treated as a
            // network error.
            if (result != null && !TextUtils.isEmpty(result.getErrorCode())) {
                TaskScheduler.post(new PhoneRegisteredRunnable(this));
            } else {
                TaskScheduler.post(new NetworkErrorRunnable(this));
            }
        } else {
            // After a failed send, the button is usable again only if the phone is still valid.
            setSendCodeEnabled(phoneValid);
            TaskScheduler.post(new NetworkErrorRunnable(this));
        }
    }

    /**
     * 在后台线程里校验本步，通过后把手机号、密码和验证码记入注册信息
     */
    @Override
    public boolean submit() {
        // Checks run in a fixed order and stop at the first failure. Each failure posts its own
        // hint instead of touching views, since submit runs on a background thread.
        if (!phoneValid) {
            TaskScheduler.post(new FocusPhoneRunnable(this));
            return false;
        }
        String password = passwordText.getText().toString();
        // Requires six to twenty ASCII letters or digits: "abc123" passes, while "abc12" and
        // "abc_123" fail.
        if (!password.matches("[A-Za-z0-9]{6,20}")) {
            TaskScheduler.post(new PasswordFormatRunnable(this));
            return false;
        }
        String code = smsCodeText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            TaskScheduler.post(new EmptySmsCodeRunnable(this));
            return false;
        }
        // Before any code has been sent, codeInfo is null, so any typed code is rejected.
        if (codeInfo == null || !codeInfo.verifyCodes.contains(code)) {
            TaskScheduler.post(new WrongSmsCodeRunnable(this));
            return false;
        }
        // Registration info is written only after every check passes.
        registFragment.getRegistInfo().setLoginName(getPhone());
        registFragment.getRegistInfo().setPassword(password);
        registFragment.getRegistInfo().setSmsCode(code);
        return true;
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        if (countdown != null) {
            // Stops the ticks so no countdown event arrives after the view is gone.
            countdown.cancel();
        }
    }
}
