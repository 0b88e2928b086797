/*
 * Screen for adding or editing a class. The teacher picks a grade from a list dialog and a class
 * name, then the done button sends the request. Mode 1 (add, also the default) and mode 2 (edit)
 * choose the title, the prefilled text, the request URL and the success callback. Listener classes
 * in the same package call back into the package-visible fields and into the static
 * showSchoolSelect. On a successful add, the returned class records are inserted into ClassDao
 * before onRetry runs; on a successful edit, onResult gets the class name and grade code; in both
 * cases the page then closes.
 */
package com.cyvorio.teacher.modules.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.ApiResult;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.InfoFormatter;
import com.cyvorio.teacher.modules.common.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加班级（参数type为1）或修改班级（type为2，参数classId、className、gradeCode）：选年级、选班级后完成。
 * 添加成功后把新班级存入ClassDao，再回调onRetry（打开它的页面接着做之前的事），修改成功后回调onResult(班级名称, 年级代码)。
 */
public class AddGradeClassFragment extends BaseUIFragment {

    /** 1 添加，2 修改 */
    int mode;
    /**
     * Holds the grade number as a string. In edit mode it comes from the arguments, and
     * isInputValid rejects it when null or empty.
     */
    String gradeCode;
    String classId;
    String className;
    TextView gradeText;
    TextView classText;
    /**
     * Replaced by showSchoolSelect each time the grade list is opened.
     */
    Dialog gradeDialog;

    private View doneButton;
    private PairResultListener callback;

    public void setCallback(PairResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        Bundle args = getArguments();
        // Missing arguments or a missing "type" key both fall back to add mode, and any value
        // other than 2 behaves as add.
        mode = args == null ? 1 : args.getInt("type", 1);
        // Mode 2 can only come from non-null arguments, so args is safe to read here.
        if (mode == 2) {
            classId = args.getString("classId");
            className = args.getString("className");
            gradeCode = args.getString("gradeCode");
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle(mode == 2 ? "修改班级" : "添加班级");
        return View.inflate(getActivity(), R.layout.layout_add_grade_class, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        gradeText = (TextView) view.findViewById(R.id.class_add_grade);
        classText = (TextView) view.findViewById(R.id.class_add_class_name);
        doneButton = view.findViewById(R.id.addclass_btn);
        // The texts are prefilled before the watchers are attached, so the initial done state is
        // set explicitly at the end of this method.
        if (mode == 2) {
            gradeText.setText(InfoFormatter.getGradeName(gradeCode));
            classText.setText(className);
        }
        View.OnClickListener selectListener = new SelectSchoolClickListener(this);
        gradeText.setOnClickListener(selectListener);
        classText.setOnClickListener(selectListener);
        ClassNameTextWatcher watcher = new ClassNameTextWatcher(this);
        gradeText.addTextChangedListener(watcher);
        classText.addTextChangedListener(watcher);
        doneButton.setOnClickListener(new AddGradeClassSaveClickListener(this));
        // Done starts enabled only when both texts are non-empty; for example, edit mode with a
        // grade name and a class name starts enabled.
        setDoneEnabled(gradeText.length() > 0 && classText.length() > 0);
    }

    final void setDoneEnabled(boolean enabled) {
        doneButton.setEnabled(enabled);
    }

    /**
     * Checks gradeCode rather than the grade text, and the trimmed class text, so a class name of
     * only spaces is rejected with a toast even when the done button was enabled.
     */
    final boolean isInputValid() {
        if (gradeCode == null || gradeCode.length() == 0) {
            ToastUtils.showShortToast(getActivity(), "请选择年级");
            return false;
        }
        if (classText.getText().toString().trim().length() == 0) {
            ToastUtils.showShortToast(getActivity(), "请选择班级");
            return false;
        }
        return true;
    }

    /**
     * 年级列表，项的type为年级代码
     */
    static void showSchoolSelect(AddGradeClassFragment fragment) {
        List<FragmentArgs> items = new ArrayList<FragmentArgs>();
        // Offers grades 1 through 12. Each item carries the grade number as its type and the
        // formatted name as its label; for example, grade 7 gives type 7 and getGradeName("7").
        for (int grade = 1; grade <= 12; grade++) {
            items.add(new FragmentArgs(grade, InfoFormatter.getGradeName(String.valueOf(grade))));
        }
        fragment.gradeDialog = DialogFactory.createSingleListDialog(fragment.getActivity(), "选择年级", items,
                new ClassListItemClickListener(fragment, items));
        fragment.gradeDialog.show();
    }

    @Override
    public void onPreAction(int action, int pageNo) {
        super.onPreAction(action, pageNo);
        // Loading is shown before onProcess runs. onFail returns to content, while onGet closes
        // the page.
        getLoadingView().showLoading();
    }

    /**
     * action 1 添加（年级代码、班级名称），action 2 修改（再加班级id）
     */
    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        // params[0] is the grade code and params[1] the class name. Action 2 also reads params[2],
        // the class id, so an edit needs three values.
        JSONObject body = new JSONObject();
        try {
            body.put("grade", params[0]);
            body.put("class_name", params[1]);
            if (action == 2) {
                body.put("class_id", params[2]);
            }
        } catch (JSONException e) {
            // A JSON error is only printed, and the request still goes out with whatever fields
            // were added.
            e.printStackTrace();
        }
        // The current user id is the token argument for both URLs.
        String token = AccountHelper.getCurrentUserId();
        String url = action == 2 ? TeacherApiUrls.getUpdateClassInfoUrl(token) : TeacherApiUrls.getCreateClassUrl(token);
        return new HttpProvider().post(url, body.toString(), new ApiResult());
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        if (action != 2) {
            // For adds, every record in the response's classInfo is inserted locally before the
            // callback runs.
            ClassDao classDao = (ClassDao) DatabaseManager.getInstance().getTable(ClassDao.class);
            for (Object info : ((ApiResult) result).classInfo) {
                classDao.insert(info);
            }
        }
        if (callback != null) {
            if (action == 2) {
                // Reports the displayed class text, untrimmed, together with gradeCode.
                callback.onResult(classText.getText().toString(), gradeCode);
            } else {
                callback.onRetry();
            }
        }
        // The page closes on success even when no callback was set.
        finish();
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
        // Failure switches back from loading to the content view, keeping the entered grade and
        // class for another try.
        showContent();
        ToastUtils.showShortToast(getActivity(), action == 2 ? "修改班级失败" : "添加班级失败");
    }
}
