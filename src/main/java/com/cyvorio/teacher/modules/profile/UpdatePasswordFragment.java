/*
 * Change-password page with its own header. Each of the three password fields gets a
 * PasswordTextWatcher, the save and back buttons share one PasswordClickListener, and the static
 * checkInput validates the fields. onProcess posts the old and new passwords. On success it stores
 * the returned token in the saved user record before onGet or onFail sees the result. Validation
 * and result messages run as runnables posted through TaskScheduler, and onGet closes the page.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.VerifyCodeInfo;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.widgets.CleanableEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码：原密码、新密码、确认新密码都填写后才能保存；新密码为6-20位字母数字组合，两次输入一致。
 * 修改成功后服务器发回新的token，保存到本地的老师信息里。
 */
public class UpdatePasswordFragment extends BaseUIFragment {

    CleanableEditText oldPasswordField;
    CleanableEditText newPasswordField;
    CleanableEditText confirmPasswordField;
    private View saveButton;

    /**
     * Built when the fragment object is constructed and shared by the save and back buttons.
     */
    private View.OnClickListener clickListener = new PasswordClickListener(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // 页面自带返回和保存按钮
        setTitleBarEnabled(false);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_update_password, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        oldPasswordField = (CleanableEditText) view.findViewById(R.id.source_password);
        newPasswordField = (CleanableEditText) view.findViewById(R.id.new_password);
        confirmPasswordField = (CleanableEditText) view.findViewById(R.id.secondary_password);
        CleanableEditText[] fields = {oldPasswordField, newPasswordField, confirmPasswordField};
        String[] hints = {"请输入原密码", "请输入新密码", "请再次输入新密码"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setHint(hints[i]);
            fields[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Matches the 20-character upper bound of the new-password rule, so longer input
            // cannot be typed.
            fields[i].setMaxLength(20);
            // Each field gets its own watcher instance, all tied to this fragment.
            fields[i].addTextChangedListener(new PasswordTextWatcher(this));
        }
        saveButton = view.findViewById(R.id.header_save);
        saveButton.setOnClickListener(clickListener);
        view.findViewById(R.id.header_back).setOnClickListener(clickListener);
        // Save starts disabled until the watchers turn it on.
        setSaveEnabled(false);
    }

    final void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    /**
     * 检查输入：有空的、新密码不合规则或两次不一致时提示并返回false
     */
    static boolean checkInput(UpdatePasswordFragment fragment) {
        CleanableEditText[] fields = {fragment.oldPasswordField, fragment.newPasswordField,
                fragment.confirmPasswordField};
        // Fields are checked in order and only the first empty one is reported; for example, an
        // empty old password hides an empty confirm field.
        for (CleanableEditText field : fields) {
            if (field.getText().toString().length() == 0) {
                // Messages are posted through TaskScheduler, so they run later, not inside this
                // check.
                TaskScheduler.post(new EmptyPasswordRunnable(fragment, field));
                return false;
            }
        }
        String newPassword = fragment.newPasswordField.getText().toString();
        // Requires exactly 6 to 20 ASCII letters or digits: "abc123" passes, while "abc12" (5
        // characters) and "abc 123" (has a space) fail.
        if (!newPassword.matches("[a-zA-Z0-9]{6,20}")) {
            TaskScheduler.post(new InvalidPasswordRunnable(fragment, fragment.newPasswordField));
            return false;
        }
        // Compared without trimming, so a trailing space in the confirm field counts as a
        // mismatch.
        if (!newPassword.equals(fragment.confirmPasswordField.getText().toString())) {
            TaskScheduler.post(new PasswordMismatchRunnable(fragment));
            return false;
        }
        return true;
    }

    @Override
    public void onPreAction(int action, int pageNo) {
        super.onPreAction(action, pageNo);
        getLoadingView().showLoading();
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        JSONObject body = new JSONObject();
        try {
            // The field texts are read at request time, inside onProcess.
            body.put("old_password", oldPasswordField.getText().toString());
            body.put("password", newPasswordField.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = TeacherApiUrls.getModifyPasswordUrl(AccountHelper.getCurrentUserId());
        VerifyCodeInfo info = new HttpProvider().post(url, body.toString(), new VerifyCodeInfo());
        // The token is replaced only when the response reports success, and the updated user
        // record is saved through PushDao.
        if (info.isSuccess()) {
            // 原token已失效，换成新token
            UserItem user = AccountHelper.getCurrentUser();
            // With no current user the new token is not stored, but the request still counts as a
            // success.
            if (user != null) {
                user.token = info.token;
                ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).saveUserInfo(user);
            }
        }
        return info;
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        showContent();
        TaskScheduler.post(new PasswordChangedToast(this));
        // Closes the page right after posting the success toast.
        finish();
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
        showContent();
        // The failed result is passed to the toast runnable, which builds the message from it.
        TaskScheduler.post(new PasswordErrorToast(this, result));
    }
}
