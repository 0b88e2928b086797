/*
 * Runs the second registration step, collecting the teacher's name, school, subject and class.
 * Subject and class come from picker fragments that report back through the listener callbacks,
 * which write each choice into the registration info right away. The school text arrives through a
 * local broadcast receiver registered while the view exists. Changes to the name, subject and
 * class fields call checkInput, which uses getMissingHint to tell registFragment whether the
 * register button may be enabled. submit uses the same hint to reject an incomplete step.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.grammar.R;

/**
 * 注册第二步：姓名、学校(先选城市)、学科和班级
 */
public class RegistStepTeachingInfoFragment extends StepsFragment implements OnSubjectSelectListener,
        OnClassSelectListener, View.OnClickListener {

    View cityView;
    TextView schoolText;
    RegistFragment registFragment;
    private EditText nameEdit;
    private TextView subjectText;
    private TextView classText;
    private SelectSubjectFragment subjectFragment;

    /**
     * Registered in onViewCreatedImpl and unregistered in onDestroyViewImpl, so it only receives
     * broadcasts while the view is alive.
     */
    private BroadcastReceiver schoolChangeReceiver = new SchoolChangeReceiver(this);

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_regist_step_teachinginfo, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        nameEdit = (EditText) view.findViewById(R.id.regist_name_edit);
        nameEdit.addTextChangedListener(new TextWatcher() {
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
        });
        cityView = view.findViewById(R.id.regist_school_layout);
        cityView.setOnClickListener(new CitySelectClickListener(this));
        schoolText = (TextView) view.findViewById(R.id.regist_school_text);
        subjectText = (TextView) view.findViewById(R.id.regist_subject_edit);
        subjectText.setOnClickListener(this);
        classText = (TextView) view.findViewById(R.id.regist_class_edit);
        classText.setOnClickListener(this);
        BroadcastUtils.registerLocal(schoolChangeReceiver, new IntentFilter("com.cyvorio.teacher.action_school_chande"));
    }

    @Override
    public void onClick(View view) {
        if (view == subjectText) {
            // A new picker is made on each click and kept, so that onSubjectSelected can close it.
            subjectFragment = (SelectSubjectFragment) Fragment.instantiate(getActivity(), SelectSubjectFragment.class.getName());
            subjectFragment.subjectListener = this;
            showFragment(subjectFragment);
        } else if (view == classText) {
            SelectClassFragment classFragment = (SelectClassFragment) Fragment.instantiate(getActivity(),
                    SelectClassFragment.class.getName());
            // No reference is kept, because the class picker finishes itself after a choice.
            classFragment.setOnClassSelectListener(this);
            showFragment(classFragment);
        }
    }

    @Override
    public void onSubjectSelected(String subjectName, String subjectId) {
        // An empty name, as sent by the picker's close button, keeps the earlier choice.
        if (!TextUtils.isEmpty(subjectName)) {
            subjectText.setText(subjectName);
            registFragment.getRegistInfo().setSubject(subjectId);
            checkInput();
        }
        // The picker is closed whether or not a subject was chosen.
        subjectFragment.finish();
    }

    @Override
    public void onClassSelected(String className) {
        if (!TextUtils.isEmpty(className)) {
            classText.setText(className);
            registFragment.getRegistInfo().setClassName(className);
            checkInput();
        }
    }

    /**
     * 各项都已填写时“注册”可用
     */
    void checkInput() {
        registFragment.enabledChangeListener.onEnabledChanged(getMissingHint() == null);
    }

    /**
     * 第一个未填写项的提示，都已填写时为null
     */
    private String getMissingHint() {
        // Checks run in form order, so the hint names the first empty field. A name made only of
        // spaces counts as empty.
        if (nameEdit.getText().toString().trim().length() == 0) {
            return "请输入姓名";
        }
        if (schoolText.getText().length() == 0) {
            return "请选择学校";
        }
        if (subjectText.getText().length() == 0) {
            return "请选择学科";
        }
        if (classText.getText().length() == 0) {
            return "请选择班级";
        }
        return null;
    }

    @Override
    public boolean submit() {
        // submit runs off the main thread, so the toast is posted. hint is final so the Runnable
        // can read it.
        final String hint = getMissingHint();
        if (hint != null) {
            TaskScheduler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), hint, Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
        // Only the name is stored here; subject and class were stored when they were picked.
        registFragment.getRegistInfo().setUserName(nameEdit.getText().toString().trim());
        return true;
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        BroadcastUtils.unregisterLocal(schoolChangeReceiver);
    }
}
