/*
 * Lets the user edit their name and save it to the server. The current name arrives in the "name"
 * argument, and the title bar's save button gets a listener that holds this fragment. saveName
 * cleans the input, keeps it in newName and starts a request, and onProcess posts it as user_name.
 * onGet then reports newName to the callback set through setCallback and closes the page. If no
 * callback was set, the save still happens but nobody is told.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.bean.ApiResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.widgets.CleanableEditText;
import com.cyvorio.teacher.widgets.NameInputFilter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *         修改姓名 页面
 */
public class ProfileUserNameFragment extends BaseUIFragment {

    CleanableEditText nameEdit;

    /**
     * Optional. onGet skips the notification when it is null.
     */
    private NameChangeListener callback;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("修改姓名");
        return View.inflate(getActivity(), R.layout.layout_user_name, null);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);

        nameEdit = (CleanableEditText) view.findViewById(R.id.profile_edit_username);
        // Reads the "name" string from getArguments(), so the fragment needs an arguments bundle.
        nameEdit.getEditText().setText(getArguments().getString("name"));
        nameEdit.setHintTextColor(0xffc9c8ce);
        nameEdit.getEditText().setTextColor(0xff5f5f5f);

        // Input is capped at 15 characters and also passes through NameInputFilter.
        nameEdit.setMaxLength(15);
        nameEdit.addInputFilter(new NameInputFilter());

        ((TeacherFragmentHelper) this.getUIFragmentHelper()).getTitleBar().setRightButton("保存", new ProfileNameSaveListener(this));
    }

    public void setCallback(NameChangeListener callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        ScreenUtils.hideKeyboard(getActivity());
    }

    /**
     * Holds the cleaned name between saveName and onGet, so the callback gets exactly the value
     * that was sent.
     */
    private String newName;

    void saveName(String names) {
        ScreenUtils.hideKeyboard(getActivity());
        // Removes only space characters, including those inside the name. For example, " a b c "
        // becomes "abc". A name made only of spaces ends up empty and is rejected with a toast,
        // without any request.
        names = names.replace(" ", "");
        if (TextUtils.isEmpty(names)) {
            ToastUtils.showShortToast(getActivity(), "姓名不能为空");
            return;
        } else {
            newName = names;
            loadData(1, 2, names);
        }
    }

    @Override
    public ResponseResult onProcess(int requestId, int resultId, Object... objects) {
        String url = TeacherApiUrls.getUpdateInfoUrl(AccountHelper.getCurrentUserId());

        JSONObject jsonObject = new JSONObject();
        try {
            // The cast needs the name as a String in objects[0], which saveName supplies.
            jsonObject.put("user_name", (String) objects[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        HttpProvider request = new HttpProvider();
        ApiResult apiResult = request.post(url, jsonObject.toString(), new ApiResult());
        // A missing or unavailable result is turned into null instead of being returned.
        if (apiResult == null || !apiResult.isAvailable()) {
            return null;
        } else {
            return apiResult;
        }
    }

    @Override
    public void onPreAction(int requestId, int resultId) {
        super.onPreAction(requestId, resultId);
        getLoadingView().showLoading();
    }

    @Override
    public void onGet(int requestId, int resultId, ResponseResult responseResult) {
        super.onGet(requestId, resultId, responseResult);
        showContent();
        // Only an available result notifies the callback and closes the page. Otherwise the loader
        // is just replaced by the content.
        if (responseResult.isAvailable()) {
            if (callback != null) {
                callback.onNameChanged(newName);
            }
            finish();
        }
    }

    @Override
    public void onFail(int requestId, int resultId, ResponseResult responseResult) {
        super.onFail(requestId, resultId, responseResult);
        showContent();
        ToastUtils.showShortToast(BaseApp.getAppContext(), "修改名称失败");
    }
}
