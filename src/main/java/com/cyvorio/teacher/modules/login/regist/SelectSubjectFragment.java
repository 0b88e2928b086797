/*
 * Shows a subject grid page. The grid adapter and the close button's listener are both given this
 * fragment. The chosen subject reaches subjectListener, which the opener sets before showing the
 * page.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.grammar.R;

/**
 * 选择学科：九个学科的网格，点选后通知监听器；关闭按钮通知空的选择。
 */
public class SelectSubjectFragment extends BaseUIFragment {

    /**
     * Set directly by the opener after instantiate and before the page is shown.
     */
    OnSubjectSelectListener subjectListener;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_regist_select_subject, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        getTitleBar().setTitle("选择学科");
        ((GridView) view.findViewById(R.id.select_subject_grid)).setAdapter(new SubjectGridAdapter(this, getActivity()));
        view.findViewById(R.id.select_subject_close).setOnClickListener(new SubjectConfirmClickListener(this));
    }
}
