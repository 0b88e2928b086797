/*
 * Shows the teachers a class can be handed to, split into a high school list and a middle school
 * list, plus a row that leads to lookup by phone number. After the views and adapters are set up,
 * a delayed task calls loadData, and onProcess fetches the list for the current user. onGet stores
 * the response and shows each section only when it has entries. Tapping a teacher opens the
 * process page, and tapping the phone row opens the phone page. Both pages receive the "class"
 * argument this fragment must have been given.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.GradeClass;
import com.cyvorio.teacher.base.bean.GradeClassList;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;

/**
 * Description ：班级转交
 */
public class ClassTransferSelectFragment extends BaseUIFragment {

    /**
     * Holds the last successful response and stays null until onGet runs; updateListVisibility
     * does nothing while it is null.
     */
    private GradeClassList selectData;

    private View phoneLayout;

    private View highSchoolLayout;
    private View middleSchoolLayout;

    private ListView middleSchoolList;
    private ListView highSchoolList;

    /**
     * Package-visible so the item click listeners can read the tapped entry from the matching
     * adapter.
     */
    ClassTransferTeacherAdapter middleSchoolAdapter;
    ClassTransferTeacherAdapter highSchoolAdapter;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("选择教师");
        View view = View.inflate(getActivity(), R.layout.layout_class_transfer_select, null);
        return view;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTitleBarEnabled(true);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        phoneLayout = view.findViewById(R.id.class_transfer_phone);
        middleSchoolLayout = view.findViewById(R.id.class_transfer_middleschool);
        highSchoolLayout = view.findViewById(R.id.class_transfer_highschool);

        middleSchoolList = (ListView)view.findViewById(R.id.class_transfer_middleschool_list);
        highSchoolList = (ListView)view.findViewById(R.id.class_transfer_highschool_list);

        middleSchoolAdapter = new ClassTransferTeacherAdapter(this, getActivity());
        highSchoolAdapter = new ClassTransferTeacherAdapter(this, getActivity());

        highSchoolList.setAdapter(highSchoolAdapter);
        middleSchoolList.setAdapter(middleSchoolAdapter);
        highSchoolList.setOnItemClickListener(new ClassTransferHighSchoolItemClickListener(this));
        middleSchoolList.setOnItemClickListener(new ClassTransferMiddleSchoolItemClickListener(this));
        phoneLayout.setOnClickListener(new ClassTransferPhoneClickListener(this));
        // The loading view is shown now, but the load itself starts 200 ms later through
        // TaskScheduler instead of being called directly here.
        getUIFragmentHelper().showLoaddingView();
        TaskScheduler.postDelayed(new ClassTransferSelectLoadTask(this), 200L);
    }

    @Override
    public void onPreAction(int action, int pageNo) {
        super.onPreAction(action, pageNo);
        getUIFragmentHelper().showLoaddingView();
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        String url = TeacherApiUrls.getSchoolTeacherUrl(AccountHelper.getCurrentUserId());

        GradeClassList result = new HttpProvider().get(url, new GradeClassList(), -1L);
        // A null response and a response that reports itself unavailable both lead to a null
        // return.
        if (null != result) {
            if (result.isAvailable()) {
                return result;
            }
        }

        return null;
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        // onProcess only returns a GradeClassList or null, so this cast holds.
        selectData = (GradeClassList) result;
        updateListVisibility();
    }

    /**
     * Adds nothing to the base handling, so after a failure the lists keep whatever they showed
     * before.
     */
    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
    }

    private void updateListVisibility(){
        if(null != selectData) {
            // A section is shown only when it has at least one entry; a missing or empty list
            // hides the whole section and leaves its adapter as it was.
            if (null != selectData.highGrades && selectData.highGrades.size() > 0) {
                highSchoolAdapter.setItems(selectData.highGrades);
                highSchoolLayout.setVisibility(View.VISIBLE);
            } else {
                highSchoolLayout.setVisibility(View.GONE);
            }

            if (null != selectData.middleGrades && selectData.middleGrades.size() > 0) {
                middleSchoolAdapter.setItems(selectData.middleGrades);
                middleSchoolLayout.setVisibility(View.VISIBLE);
            } else {
                middleSchoolLayout.setVisibility(View.GONE);
            }
        }
    }

    void gotoProcessFragment(GradeClass gradeInfo){
        Bundle bundle = new Bundle();
        // Stamps the current user as the source on the passed object itself before it is put in
        // the bundle.
        gradeInfo.sourceUserId = (AccountHelper.getCurrentUser()).userId;
        bundle.putSerializable("teacherInfo", gradeInfo);
        // getArguments() must be set and must hold "class"; with no arguments this call throws a
        // NullPointerException.
        bundle.putSerializable("class", getArguments().getSerializable("class"));
        ClassTransferProcessFragment fragment = (ClassTransferProcessFragment)Fragment.instantiate(
                getActivity(), ClassTransferProcessFragment.class.getName(), bundle);
        showFragment(fragment);
    }

    void gotoPhoneFragment(){
        Bundle bundle = new Bundle();
        // Forwards only the class, not a teacher, because the phone page looks up the teacher
        // itself.
        bundle.putSerializable("class", getArguments().getSerializable("class"));
        ClassTransferPhoneFragment fragment = (ClassTransferPhoneFragment)Fragment.instantiate(
                getActivity(), ClassTransferPhoneFragment.class.getName(), bundle);
        showFragment(fragment);
    }
}
