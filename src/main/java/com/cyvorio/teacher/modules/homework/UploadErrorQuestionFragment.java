/*
 * Lets the user report what is wrong with one question; seven error views that can be selected, a
 * detail box and a submit button share one click listener. The question id comes from the
 * "question_id" argument. Action 0 in onProcess collects the indexes of the selected error views,
 * requires detail text when the last view is selected, and posts the report as JSON. onGet then
 * shows a toast and closes the page, while onFail only restores the content.
 */
package com.cyvorio.teacher.modules.homework;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.login.services.LoginApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadErrorQuestionFragment extends BaseUIFragment {
    private String questionId;
    /**
     * Order matters: a view's position in this list is the error type number that is sent, from 0
     * for error_ask to 6 for error_other.
     */
    List errorViews;
    private EditText detailEdit;
    View submitButton;
    private View.OnClickListener clickListener = new UploadErrorClickListener(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        questionId = getArguments().getString("question_id");
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        // Filled only on the first view creation; the loop below then binds each entry to
        // clickListener.
        if (errorViews == null) {
            errorViews = new ArrayList();
            errorViews.add(contentView.findViewById(R.id.error_ask));
            errorViews.add(contentView.findViewById(R.id.error_answer));
            errorViews.add(contentView.findViewById(R.id.error_parse));
            errorViews.add(contentView.findViewById(R.id.error_type));
            errorViews.add(contentView.findViewById(R.id.error_structures));
            errorViews.add(contentView.findViewById(R.id.error_knowledge_points));
            errorViews.add(contentView.findViewById(R.id.error_other));
        }

        if (errorViews != null) {
            for (Object view : errorViews) {
                ((View)view).setOnClickListener(clickListener);
            }
        }
        submitButton = contentView.findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(clickListener);
        detailEdit = (EditText) contentView.findViewById(R.id.error_detail_edit);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("题目报错");
        return View.inflate(getActivity(), R.layout.layout_upload_error_question, null);
    }

    @Override
    public com.solsabex.framework.network.ResponseResult onProcess(int action, int id, Object... objects) {
        com.solsabex.framework.network.ResponseResult result = null;
        if (action == 0) {
            String detail = detailEdit.getText().toString().trim();
            // A missing login service leaves the token null, and the url is still built with it.
            LoginApi loginService = (LoginApi) getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
            String token = loginService != null ? loginService.getUser().token : null;
            List types = new ArrayList();
            for (int i = 0; i < errorViews.size(); i++) {
                View errorView = (View) errorViews.get(i);
                if (errorView.isSelected()) {
                    // Indexes, not view ids: selecting error_answer and error_other, for example,
                    // adds 1 and 6.
                    types.add(i);
                }
            }
            // The last entry is error_other; choosing it with a blank or whitespace-only detail
            // blocks sending, since detail has been trimmed.
            boolean lastOne = ((View) errorViews.get(errorViews.size() - 1)).isSelected();
            if (lastOne && TextUtils.isEmpty(detail)) {
                ToastUtils.showShortToast(getActivity(), "请输入错误详情");
                // Returning null here ends the request without a network call.
                return null;
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The trimmed detail is sent as "suggestion" even when empty, as long as
                    // error_other is not selected.
                    jsonObject.put("suggestion", detail);
                    JSONArray array = new JSONArray();
                    for (Object type : types) {
                        array.put(type);
                    }
                    jsonObject.put("error_type",array);
                    jsonObject.put("question_id",questionId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String text;
                text = jsonObject.toString();
                String url;
                url = TeacherApiUrls.getSubmitErrorUrl(token);
                return new com.solsabex.framework.network.HttpProvider().post(url, text, new com.solsabex.framework.network.ResponseResult());
            }
        }
        // Any action other than 0 returns null.
        return result;
    }

    @Override
    public void onGet(int action, int id, com.solsabex.framework.network.ResponseResult result) {
        super.onGet(action, id, result);
        if (action == 0) {
            ToastUtils.showShortToast(getActivity(), "报错成功");
            finish();
        }
    }

    @Override
    public void onFail(int action, int id, com.solsabex.framework.network.ResponseResult result) {
        super.onFail(action, id, result);
        // The page stays open with its selections for another try.
        showContent();
    }
}
