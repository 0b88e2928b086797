/*
 * Shows one student of a class: name, school, monthly rank and rate, avatar, gender icon and
 * weak-spot tags, plus a chat button and a menu to remove the student or reset the password. The
 * student and class id arrive in the arguments, are read in onCreateImpl and fill the views in
 * onViewCreatedImpl. onActivityCreatedImpl then starts action 3; onProcess fetches homework
 * statistics for it and onGet feeds them to both graphs. Each menu entry opens a confirmation
 * dialog whose listener runs StudentActionTask.
 */
package com.cyvorio.teacher.modules.students;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.bean.StudentInfo;
import com.cyvorio.teacher.base.bean.UserInfo;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.base.BaseClickListener;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.modules.students.statistic.KnowledgePointsGraphView;
import com.cyvorio.teacher.modules.students.statistic.LearningDynamicGraphView;
import com.cyvorio.teacher.modules.students.statistic.StudentStatistics;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;
import com.cyvorio.teacher.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * StudentInfoFragment
 * <p>
 * 学生基本信息
 */
public class StudentInfoFragment extends BaseUIFragment {

    /**
     * Read from the "studentItem" argument in onCreateImpl. fillStudentInfo and the chat listener
     * both require it to be non-null.
     */
    StudentInfo student;

    /**
     * Read from the "classId" argument. It is sent with the statistics request and handed to both
     * graphs.
     */
    String classId;

    private FlowLayout infoFlowLayout;

    private LinearLayout weakSpotLayout;

    private LearningDynamicGraphView graphView;

    private KnowledgePointsGraphView knowledgeGraphView;

    /**
     * Supplied through setStudentInfoListener. The group list passes a StudentInfoForwarder that
     * removes the reported student from its list.
     */
    StudentInfoListener studentInfoListener;

    /**
     * Created when the fragment is built, so it exists before fillStudentInfo attaches it to the
     * talk button and tags it.
     */
    BaseClickListener chatClickListener = new StudentChatClickListener(this);

    /**
     * Only one confirmation is kept. Each menu action replaces it, and the remove and reset
     * listeners dismiss it after any button.
     */
    Dialog confirmDialog;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // The title comes from the "className" argument, which StudentItemClickListener builds
        // from the grade name plus the class name.
        View contentView = View.inflate(getActivity(), R.layout.layout_student_infos, null);
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setTitle(getArguments().getString("className"));
        return contentView;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);
        // Arguments are read here because onCreate runs before onViewCreatedImpl needs student and
        // before onProcess needs classId.
        student = (StudentInfo) getArguments().getSerializable("studentItem");
        classId = getArguments().getString("classId");
    }

    @Override
    public void onActivityCreatedImpl(Bundle bundle) {
        super.onActivityCreatedImpl(bundle);
        // 3: 请求学生学习动态
        loadData(3, 1, new StudentStatistics());
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        fillStudentInfo(view);
    }

    /**
     * Binds the student's fields to the layout and keeps the flow layout and graph views in
     * fields. onGet relies on graphView and knowledgeGraphView having been set here.
     */
    private void fillStudentInfo(View view) {
        ((TextView) view.findViewById(R.id.student_name)).setText(student.userName);
        ((TextView) view.findViewById(R.id.student_school)).setText(AccountHelper.getCurrentUser().schoolName);
        ((TextView) view.findViewById(R.id.student_rank)).setText(String.valueOf(student.monthRank));
        double rate = student.monthRate;
        // A negative monthRate means there is no rate: the placeholder text is shown and the
        // percent view is hidden.
        if (rate < 0) {
            ((TextView) view.findViewById(R.id.student_rate)).setText("暂无");
            ((TextView) view.findViewById(R.id.student_rate_percent)).setVisibility(View.GONE);
        } else {
            // The rate is a fraction turned into a whole percent by truncation, so 0.876 shows as
            // 87.
            int monthRate = (int) (rate * 100);
            ((TextView) view.findViewById(R.id.student_rate)).setText(String.valueOf(monthRate));
        }
        ImageLoader.getInstance().displayImage(student.headPhoto, (ImageView) view.findViewById(R.id.student_icon), R.drawable.default_img, new CircleBitmapDisplayer());
        // Sex "2" selects the man icon. Any other value, including null, selects the woman icon.
        int genderResourceId = "2".equals(student.sex) ? R.drawable.profile_icon_man : R.drawable.profile_icon_woman;
        ((ImageView) view.findViewById(R.id.student_sex)).setImageResource(genderResourceId);
        view.findViewById(R.id.student_talk).setOnClickListener(chatClickListener);

        infoFlowLayout = (FlowLayout) view.findViewById(R.id.student_info_rl);
        weakSpotLayout = (LinearLayout) view.findViewById(R.id.weak_spot_layout);
        // The weak-spot section shows only when mainHard has entries. A null or empty list hides
        // both the section and its flow layout.
        if (null != student.mainHard && student.mainHard.size() > 0) {
            weakSpotLayout.setVisibility(View.VISIBLE);
            infoFlowLayout.setVisibility(View.VISIBLE);
            infoFlowLayout.setItems(getActivity(), student.mainHard, 12, -1, R.drawable.analyize_answerlist_section_bg);
        } else {
            weakSpotLayout.setVisibility(View.GONE);
            infoFlowLayout.setVisibility(View.GONE);
        }
        graphView = (LearningDynamicGraphView) view.findViewById(R.id.learing_dynamic_graph);
        knowledgeGraphView = (KnowledgePointsGraphView) view.findViewById(R.id.knowledge_point_graph);
        bindTalkButton();
    }

    /**
     * Tags the chat listener with the talk button's id and the "b_student_chat" event name.
     */
    private void bindTalkButton() {
        chatClickListener.setStatTag(R.id.student_talk, "b_student_chat");
    }

    @Override
    public void onMenuItemClick(FragmentArgs item) {
        super.onMenuItemClick(item);
        // These types match getMenuItems: 1 opens the remove dialog and 2 the reset dialog. Any
        // other type gets only the base handling.
        if (item.type == 1) {
            showRemoveStudentDialog();
        } else if (item.type == 2) {
            showResetPasswordDialog();
        }
    }

    private void showRemoveStudentDialog() {
        // A dialog still showing is dismissed before the field is overwritten, so only one
        // confirmation is on screen and no earlier one is left open without a reference.
        if (null != confirmDialog && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // RemoveStudentConfirmListener starts the removal only for button 0 and dismisses this
        // dialog in every case.
        confirmDialog = DialogFactory.createMessageDialog(getActivity(), "确认踢出学生", "确定", "取消", "确定踢出该学生吗？", new RemoveStudentConfirmListener(this));
        confirmDialog.show();
    }

    private void showResetPasswordDialog() {
        // Same single-dialog rule as in showRemoveStudentDialog.
        if (null != confirmDialog && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // ResetPasswordConfirmListener runs StudentActionTask with false for button 0.
        confirmDialog = DialogFactory.createMessageDialog(getActivity(), "重置学生密码", "确定", "取消", "确定重置该学生密码为“666666”吗？", new ResetPasswordConfirmListener(this));
        confirmDialog.show();
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        // Only action 3 is handled. It builds the student homework data URL from the logged-in
        // user's token, the student id and classId, and fetches it parsed as StudentStatistics.
        if (action == 3) {
            LoginApi apiInterface = (LoginApi) getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
            // When the login service is unavailable, or for any other action, null is returned and
            // no request is made.
            if (null != apiInterface) {
                String url = TeacherApiUrls.getStudentHomeworkDataUrl(1, 10, apiInterface.getUser().token, student.studentId, classId);
                return new HttpProvider().get(url, new StudentStatistics(), -1L);
            }
        }
        return null;
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        // The result is the StudentStatistics from onProcess. A null result leaves both graphs
        // without data.
        if (action == 3) {
            StudentStatistics studentStatistics = (StudentStatistics) result;
            if (null != studentStatistics) {
                // The UserInfo fields are filled crosswise: name gets the student id, avatar the
                // class id and id the user name. Graph code that reads them must follow this
                // mapping.
                UserInfo userInfo = new UserInfo();
                userInfo.name = student.studentId;
                userInfo.avatar = classId;
                userInfo.id = student.userName;
                graphView.setData(studentStatistics.homeworkList, userInfo, this);
                knowledgeGraphView.setData(studentStatistics.sectionList, userInfo, this);
            }
        }
    }

    @Override
    public List<FragmentArgs> getMenuItems() {
        // The type values 1 and 2 here are what onMenuItemClick dispatches on, so changing them
        // means changing both methods.
        List<FragmentArgs> menuItems = new ArrayList<FragmentArgs>();
        FragmentArgs menuItemLeave = new FragmentArgs(1, R.drawable.bt_menu_remove_stu, "踢出学生", "");
        FragmentArgs menuItemSettings = new FragmentArgs(2, R.drawable.bt_menu_reset_pass, "重置密码", "");
        menuItems.add(menuItemLeave);
        menuItems.add(menuItemSettings);
        return menuItems;
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
        // After the base failure handling, showContent is called so the details view is displayed
        // even when the statistics request fails.
        showContent();
    }

    /**
     * StudentItemClickListener calls this right after instantiation, before the fragment is shown.
     */
    public void setStudentInfoListener(StudentInfoListener listener) {
        studentInfoListener = listener;
    }

}
