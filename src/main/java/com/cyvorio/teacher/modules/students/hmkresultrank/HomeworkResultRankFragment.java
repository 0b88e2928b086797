/*
 * Shows one student's result for one homework. A header holds the student's and the class's
 * correct rates, drawn on a double ring, and the submission number; below it a ViewPager holds an
 * answer-sheet page and a ranking page. The arguments are kept in a UserInfo, whose fields carry
 * the student id, class id, subject code, homework id and date. onViewCreatedImpl builds both
 * child pages, gives them the shared top layout and scroll callback, and starts load action 0;
 * onGet then fills the header and passes the result to the answer-sheet page. A tab switcher and a
 * hidden clone of it both route clicks to TabClickListener and are kept in the same selected
 * state.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.bean.HomeworkResultInfo;
import com.cyvorio.teacher.base.bean.UserInfo;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.widgets.DoubleRingProgress;
import com.cyvorio.teacher.widgets.OnlineTopLayout;

/**
 * 作业结果及排名页面
 */
public class HomeworkResultRankFragment extends BaseUIFragment {

    private TextView myRightRate;
    private TextView classRightRate;
    ViewPager pager;
    private DoubleRingProgress progressRing;
    private RankPagerAdapter pagerAdapter;
    /**
     * Holds arguments rather than a user profile: name is the student id, avatar the class id,
     * gender the subject code, phone the homework id and lastLoginTime the date.
     */
    private UserInfo params = new UserInfo();
    OnlineTopLayout topLayout;
    HomeworkRankFragment rankFragment;
    HomeworkResultFragment resultFragment;
    private TextView mySubmitNo;

    private TextView leftLabel;
    private TextView rightLabel;
    private TextView leftLabelClone;
    private TextView rightLabelClone;
    LinearLayout switcher;
    LinearLayout switcherClone;
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    int[] tabLocation = new int[2];
    int[] tabLocationClone = new int[2];
    /**
     * One callback instance shared by both child pages.
     */
    private FragmentScrollCallback scrollListener = new FragmentScrollListener(this);

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        ResponseResult result = null;
        LoginApi loginService = (LoginApi) getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
        if (loginService != null) {
            // this.params is required because the varargs parameter named params hides the field;
            // the URL takes the student id and the homework id.
            String url = TeacherApiUrls.getStudentAnswerResultUrl(
                    this.params.name, this.params.phone, loginService.getUser().token);
            HttpProvider webRequest = new HttpProvider();
            result = webRequest.get(url, new HomeworkResultInfo(), -1L);
        } else {
            result = super.onProcess(action, pageNo, params);
        }
        return result;
    }

    /**
     * 设置当前的选择项（即左方或右方的按钮变色）
     * @param flag 是否选择左方（作业结果）
     */
    final void setTabSelected(boolean flag) {
        // Both the switcher and its clone are updated, so whichever one is showing reflects the
        // current tab.
        leftLabel.setSelected(flag);
        leftLabelClone.setSelected(flag);
        rightLabel.setSelected(!flag);
        rightLabelClone.setSelected(!flag);
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        if (action == 0) {  // 加载该学生的作业结果
            HomeworkResultInfo info = (HomeworkResultInfo) result;
            // These formatted strings are also parsed as floats for the ring, so formatRate must
            // return plain numbers or parseFloat throws NumberFormatException.
            String myRightRate = HtmlTextUtil.formatRate("" + info.myRightRate);
            String classRightRate = HtmlTextUtil.formatRate("" + info.classRightRate);
            this.myRightRate.setText(myRightRate);
            this.classRightRate.setText(classRightRate);
            this.progressRing.setOutterProgress(Float.parseFloat(myRightRate));
            this.progressRing.setInnerProgress(Float.parseFloat(classRightRate));
            mySubmitNo.setText("" + info.mySubmitNo);
            // Works only because resultFragment is created in onViewCreatedImpl before loadData is
            // called.
            resultFragment.showResult(info, params);
        }
    }

    @Override
    public void onCreateImpl(Bundle arguments) {
        super.onCreateImpl(arguments);
        setSlideable(true);
        params.name = getArguments().getString("student_id");
        params.avatar = getArguments().getString("class_id");
        LoginApi loginService = (LoginApi) getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
        if (loginService != null) {
            // Integer.parseInt throws if the user's subject code is not a plain integer; -1 marks
            // that no login service was found.
            params.gender = Integer.parseInt(loginService.getUser().subjectCode);
        } else {
            params.gender = -1;
        }
        params.phone = getArguments().getString("homework_id");
        // Defaults to the current time when no date argument is passed.
        params.lastLoginTime = getArguments().getLong("date",
                System.currentTimeMillis());
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);

        topLayout = (OnlineTopLayout) view.findViewById(R.id.top_layout);
        progressRing = (DoubleRingProgress) view.findViewById(R.id.result_progress);
        myRightRate = (TextView) view.findViewById(R.id.tv_result_my_right_rate);
        classRightRate = (TextView) view.findViewById(R.id.tv_result_class_right_rate);
        mySubmitNo = (TextView) view.findViewById(R.id.tv_result_my_submit_no);

        switcher = (LinearLayout) view.findViewById(R.id.work_result_switcher);
        leftLabel = (TextView) switcher.findViewById(R.id.tv_result_left_label);
        leftLabel.setOnClickListener(tabClickListener);
        rightLabel = (TextView) switcher.findViewById(R.id.tv_result_right_label);
        rightLabel.setOnClickListener(tabClickListener);
        switcherClone = (LinearLayout) view.findViewById(R.id.work_result_switcher_clone);
        // The clone starts hidden; it has its own listeners, so either copy can switch tabs.
        switcherClone.setVisibility(View.GONE);
        leftLabelClone = (TextView) switcherClone.findViewById(R.id.tv_result_left_label);
        leftLabelClone.setOnClickListener(tabClickListener);
        rightLabelClone = (TextView) switcherClone.findViewById(R.id.tv_result_right_label);
        rightLabelClone.setOnClickListener(tabClickListener);
        // The answer-sheet tab starts selected.
        setTabSelected(true);

        resultFragment = (HomeworkResultFragment) Fragment
                .instantiate(getActivity(), HomeworkResultFragment.class.getName());
        resultFragment.setParent(getRootFragment(), this);
        resultFragment.setTitleBarEnabled(false);
        resultFragment.setTopLayout(topLayout);
        resultFragment.setScrollListener(scrollListener);

        // The ranking page gets the homework id, subject code and class id; its onCreateImpl reads
        // only homework_id.
        Bundle args = new Bundle();
        args.putString("homework_id", params.phone);
        args.putInt("subject_code", params.gender);
        args.putString("class_id", params.avatar);

        rankFragment = (HomeworkRankFragment) Fragment
                .instantiate(getActivity(), HomeworkRankFragment.class.getName(), args);
        rankFragment.setTitleBarEnabled(false);
        rankFragment.setTopLayout(topLayout);
        rankFragment.setScrollListener(scrollListener);
        
        // A new adapter is made only while none exists, so it is reused when the view is recreated
        // on the same fragment instance.
        if (pagerAdapter == null) {
            pagerAdapter = new RankPagerAdapter(this, getChildFragmentManager());
        }

        pager = (ViewPager) view.findViewById(R.id.homework_result_pager);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new RankPageChangeListener(this));
        // Started last, so both child pages already exist when onGet runs.
        loadData(0, 2, new HomeworkResultInfo());
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {

        // The title comes from the student_name argument, so arguments must be present here.
        getTitleBar().setTitle(getArguments().getString("student_name"));

        return View.inflate(getActivity(), R.layout.layout_homework_result_rank_fragment, null);
    }

}
