/*
 * Final step of the forget-password flow: the user enters a new password twice, it is validated,
 * and it is posted with the phone number to the modify-password endpoint. The request uses a token
 * that arrives by local broadcast. onViewCreatedImpl binds the views and registers
 * ForgetPasswordReceiver, which fills token and phoneNumber; onDestroyViewImpl unregisters it.
 * submit is the step hook that StepSubmitTask calls from doInBackground. On success, submit writes
 * the returned token into the matching local user row. Every user message is posted through
 * TaskScheduler as its own Runnable.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.VerifyCodeInfo;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.regist.StepsFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码：设置新密码
 *
 */
public class ForgetPasswordStepUpdatePassFragment extends StepsFragment {
    /**
     * Set by ForgetPasswordReceiver and placed into the modify-password URL. It stays null until
     * that broadcast arrives.
     */
    String token;

    /**
     * 新密码
     */
    private EditText newPasswordEdit;

    /**
     * 再次输入密码
     */
    private EditText confirmPasswordEdit;

    /**
     * 手机号
     */
    TextView phoneText;


    /**
     * The broadcast number, used as the LOGINNAME key for the local lookup and update. The request
     * body instead reads the text shown in phoneText.
     */
    String phoneNumber;

    /**
     * Returns true when the field is empty, meaning the check failed, after posting a message that
     * focuses that field. A value made only of spaces counts as not empty.
     */
    private boolean checkNotEmpty(EditText editText) {
        if (editText.getText().toString().equals("")) {
            TaskScheduler.post(new ShowEmptyPasswordRunnable(this,editText));
            return true;
        }
        return false;
    }

    /**
     * Uses an exact, case-sensitive comparison. On a mismatch it posts a message that focuses both
     * fields and returns false.
     */
    private boolean checkSame(EditText editPsd, EditText confirmPsd) {
        String editPassword = editPsd.getText().toString();
        String confirmPassword = confirmPsd.getText().toString();
        if (!editPassword.equals(confirmPassword)) {
            TaskScheduler.post(new ShowPasswordMismatchRunnable(this,editPsd,confirmPsd));
            return false;
        }
        return true;
    }

    /**
     * Enforces only a lower bound of 6 characters. For example, "abc12" (5 characters) fails and
     * "abc123" passes.
     */
    private boolean checkMinLength(EditText editText) {
        if (editText.getText().toString().length() < 6) {
             TaskScheduler.post(new ShowPasswordLengthRunnable(this,editText));
            return false;
        }
        return true;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        phoneText = (TextView) view.findViewById(R.id.phone_text);
        /*新密码*/
        newPasswordEdit = (EditText) view.findViewById(R.id.new_psd_edit);
        /*再次输入密码*/
        confirmPasswordEdit = (EditText) view.findViewById(R.id.new_agin_psd_edit);
        // Registered after phoneText is bound, so the receiver can write the label directly. This
        // registration is paired with the unregister in onViewCreatedImpl's counterpart,
        // onDestroyViewImpl.
        IntentFilter passwordUpdateFilter = new IntentFilter("com.cyvorio.teacher.forget_password");
        BroadcastUtils.registerLocal(receiver, passwordUpdateFilter);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(this.getActivity(), R.layout.layout_forgetpsd_step_updatepsd, null);
    }

    @Override
    public boolean submit() {
        // The checks short-circuit, so at most one message is posted. An empty new password skips
        // its length check and every confirm-field check. The confirm field is checked only after
        // the new one passes, and the match check runs last.
        boolean isValid = !(checkNotEmpty(newPasswordEdit)
                || !checkMinLength(newPasswordEdit));
        isValid = isValid && !(checkNotEmpty(confirmPasswordEdit)
                || !checkMinLength(confirmPasswordEdit)
                || !checkSame(newPasswordEdit, confirmPasswordEdit));
        if (!isValid) {
            return false;
        }
        String newPsd = newPasswordEdit.getText().toString();
        String url = TeacherApiUrls.getModifyPasswordUrl(token);
        JSONObject postData = new JSONObject();
        try {
            postData.put("password", newPsd);
            // The mobile value comes from the displayed label, which the receiver filled from the
            // broadcast number.
            postData.put("mobile", phoneText.getText().toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String postBody = postData.toString();
        // A blocking POST whose parsed response supplies the success flag, the error code and the
        // new token.
        VerifyCodeInfo info = new HttpProvider().post(url, postBody, new VerifyCodeInfo());
        if (info.isSuccess()) {
            // 同步更新本地保存的用户token
            PushDao pushDao = (PushDao) DatabaseManager.getInstance().getTable(PushDao.class);
            // Only the first row matching the phone number gets the new token.
            List userList = pushDao.query("LOGINNAME = ?", new String[]{phoneNumber}, null);
            if (userList != null && userList.size() > 0) {
                UserItem user = (UserItem) userList.get(0);
                user.token = info.token;
                // update returns the number of affected rows. A result of 0 reports a local
                // failure, yet submit still returns true because the server already accepted the
                // change.
                int i = pushDao.update(user, "LOGINNAME = ?", new String[]{phoneNumber});
                if (i > 0) {
                    TaskScheduler.post(new ShowPasswordUpdatedRunnable(this));
                } else {
                    TaskScheduler.post(new ShowLocalDbFailRunnable(this));
                }
            } else {
                // When no local account exists for this number, the server-side change alone
                // counts as success.
                TaskScheduler.post(new ShowPasswordUpdatedNotifyRunnable(this));
            }
        } else {
            // Error code 20001 gets the TOKEN失效 message. Any other failure, including a null code,
            // gets the generic network message.
            if (info.getErrorCode() != null && info.getErrorCode().equals("20001")) {
                TaskScheduler.post(new ShowTokenExpiredRunnable(this));
            } else {
                TaskScheduler.post(new ShowUpdateNetworkErrorRunnable(this));
            }
            // Returning false keeps StepSubmitTask from advancing past this page.
            return false;
        }
        return true;
    }

    @Override
    public boolean canGoBack() {
        // Back navigation is always allowed from this step.
        return true;
    }

    @Override
    public void onDestroyViewImpl() {
        // The edit fields are released here, but token, phoneNumber and phoneText are kept.
        super.onDestroyViewImpl();
        newPasswordEdit = null;
        confirmPasswordEdit = null;
        BroadcastUtils.unregisterLocal(receiver);
    }

    /**
     * Created once per fragment, so the same instance is registered and later unregistered.
     */
    private BroadcastReceiver receiver = new ForgetPasswordReceiver(this);
}
