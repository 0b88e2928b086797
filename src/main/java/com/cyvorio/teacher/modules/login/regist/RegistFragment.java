/*
 * Hosts the registration steps in a ViewPager with back and next buttons, a page counter and a
 * loading overlay. The two step fragments are created once, given a back reference in
 * registFragment, and kept in steps, which the pager adapter and the navigation methods read by
 * position. showNextStep advances, or on the last step disables next and calls the login service's
 * regist. showPreviousStep and the back key go back a step or close the page, and the collected
 * data is read from the login service's session info.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.modules.login.services.SessionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册：填写手机号/密码/验证码，再填写任教信息，最后提交注册并登录。
 */
public class RegistFragment extends BaseUIFragment {

    /**
     * Ordered by pager position: index 0 is the account step and index 1 the teaching-info step.
     */
    List steps;
    ViewPager pager;
    View backButton;
    View nextButton;
    View loadingView;
    private TextView pageNoText;

    /**
     * 各步骤输入是否完整，决定“下一步”是否可用
     */
    OnEnabledChangeListener enabledChangeListener = new RegistButtonEnabler(this);

    private LoginApi loginService;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        setTitleBarEnabled(false);
        // The service is looked up by name; showNextStep and getRegistInfo both use it.
        loginService = (LoginApi) getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_regist, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // steps is built only once, so if the view is recreated while this fragment lives on, the
        // same step fragment objects are reused.
        if (steps == null) {
            steps = new ArrayList();
            RegistStepAccountFragment accountStep = (RegistStepAccountFragment) Fragment.instantiate(getActivity(),
                    RegistStepAccountFragment.class.getName());
            // The back reference is set by field because Fragment.instantiate creates the fragment
            // with its no-argument constructor.
            accountStep.registFragment = this;
            steps.add(accountStep);
            RegistStepTeachingInfoFragment teachingInfoStep = (RegistStepTeachingInfoFragment) Fragment.instantiate(
                    getActivity(), RegistStepTeachingInfoFragment.class.getName());
            teachingInfoStep.registFragment = this;
            steps.add(teachingInfoStep);
        }
        pager = (ViewPager) view.findViewById(R.id.regist_pager);
        // Uses the child fragment manager, since the step fragments live inside this fragment.
        pager.setAdapter(new RegistPagerAdapter(this, getChildFragmentManager()));
        RegistClickListener clickListener = new RegistClickListener(this);
        backButton = view.findViewById(R.id.previous_btn);
        backButton.setOnClickListener(clickListener);
        nextButton = view.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(clickListener);
        loadingView = view.findViewById(R.id.loading_layout);
        ((TextView) view.findViewById(R.id.header_title_txt)).setText("注册");
        ((TextView) view.findViewById(R.id.page_no_all)).setText(" / " + steps.size());
        // Shows current+1 beside the fixed total, so the first page reads 1 / 2.
        pageNoText = (TextView) view.findViewById(R.id.page_no);
        updateStepUi();
    }

    /**
     * 进入下一步；最后一步通过后提交注册
     */
    void showNextStep() {
        int current = pager.getCurrentItem();
        // With two steps, position 0 advances to 1; position 1 is the last one, and tapping next
        // there registers instead.
        if (current < steps.size() - 1) {
            pager.setCurrentItem(current + 1, true);
            // Called directly, since this class registers no page-change listener to do it.
            updateStepUi();
        } else {
            // Disabled before the request, so a second tap cannot call regist again; nothing here
            // enables it again.
            nextButton.setEnabled(false);
            loginService.regist(new RegistResultCallback(this));
        }
    }

    /**
     * 回到上一步；第一步时关闭注册页面
     */
    void showPreviousStep() {
        int current = pager.getCurrentItem();
        // Goes back only when the current step's canGoBack agrees; otherwise the whole page
        // closes, the same as on the first step.
        if (current > 0 && ((StepsFragment) steps.get(current)).canGoBack()) {
            pager.setCurrentItem(current - 1, true);
            // 回到的这一步之前已通过，其输入仍然有效
            nextButton.setEnabled(true);
            updateStepUi();
        } else {
            finish();
        }
    }

    private void updateStepUi() {
        int current = pager.getCurrentItem();
        // The back button's label changes at position 0, where it closes the page, and the next
        // button's label changes on the last step, where it registers.
        pageNoText.setText(String.valueOf(current + 1));
        ((TextView) backButton).setText(current == 0 ? "返回" : "上一步");
        ((TextView) nextButton).setText(current == steps.size() - 1 ? "注册" : "下一步");
    }

    void setLoading(boolean loading) {
        // The visibility change is handed to SetVisibilityRunnable and applied when the scheduler
        // runs it, not during this call.
        TaskScheduler.post(new SetVisibilityRunnable(this, loading));
    }

    /**
     * 各步骤收集的注册信息，注册时提交
     */
    public SessionInfo getRegistInfo() {
        // Reads from loginService, so it depends on onCreateImpl having run.
        return loginService.getSessionInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // pager is null before the view exists; on the first step the key goes to the base class's
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && pager != null && pager.getCurrentItem() > 0) {
            showPreviousStep();
            // The key is consumed whichever way showPreviousStep goes, even when it closes the
            // page.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
