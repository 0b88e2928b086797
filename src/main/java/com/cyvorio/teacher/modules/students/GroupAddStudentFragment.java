/*
 * Lists the students the teacher can add and adds a chosen one to one class group, marking that
 * row as joined when the add succeeds. onCreateImpl reads the group's ClassInfo from the "class"
 * argument, and the view callbacks use it afterwards. onViewCreatedImpl starts action 1 to fetch
 * the list, and addStudent starts action 2 to post the class and student ids. onProcess performs
 * the request for each action, and onGet and onFail update the list, the empty view or a toast.
 * Once any add has been attempted, closing or exiting the panel calls the registered
 * RefreshListener.
 */
package com.cyvorio.teacher.modules.students;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.bean.StudentStatusList;
import com.cyvorio.teacher.base.bean.StudentInfo;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.AccountHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupAddStudentFragment extends BaseUIFragment
{
    private ListView listView;
    private GroupAddStudentAdapter adapter;

    private ClassInfo groupClass;

    private RefreshListener listener;

    /**
     * -1 means no add has been attempted. addStudent sets it before the request, so it stays
     * non-negative even if the add fails, and onPanelClosed and onExit then ask the caller to
     * refresh.
     */
    private int selectedPosition = -1;

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
        // groupClass is never null-checked later: onCreateViewImpl, onViewCreatedImpl and
        // addStudent all dereference it.
        this.groupClass = (ClassInfo)getArguments().getSerializable("class");
    }

    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        this.listView = ((ListView)view.findViewById(R.id.group_student_add_list));
        this.adapter = new GroupAddStudentAdapter(this, getActivity());
        this.listView.setAdapter(this.adapter);
        // Action 1, page 1, with the class id as params[0], which onProcess passes to the
        // all-students URL.
        loadData(1, 1, new Object[] { this.groupClass.classId });
    }

    public View onCreateViewImpl(Bundle bundle) {
        ((TeacherFragmentHelper)getUIFragmentHelper()).getTitleBar().setTitle("添加学生", this.groupClass.className);
        return View.inflate(getActivity(), R.layout.layout_group_add_student, null);
    }

    /**
     * Returns null for an unavailable or missing response and for any action other than 1 or 2;
     * otherwise it returns the typed result that onGet casts.
     */
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        switch (action) {
            case 1:
                String str = TeacherApiUrls.getAllStudentUrl(AccountHelper.getCurrentUserId(), (String) params[0]);
                HttpProvider net = new HttpProvider();
                StudentStatusList studentList = net.get(str, new StudentStatusList(), -1L);
                if (studentList != null && studentList.isAvailable()) {
                    return studentList;
                }
                break;
            case 2:
                String addStudentUrl = TeacherApiUrls.getAddClassStudentUrl(AccountHelper.getCurrentUserId());

                JSONObject objParams = new JSONObject();

                try {
                    // params come from addStudent in the order class id, then student id.
                    objParams.put("class_id", (String) params[0]);
                    objParams.put("student_id", (String) params[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String bodyData = objParams.toString();
                if (TextUtils.isEmpty(bodyData)) {
                    return null;
                }
                HttpProvider addStudentNet = new HttpProvider();
                ResponseResult addStudentResult = addStudentNet.post(addStudentUrl, bodyData, new ResponseResult());
                if (addStudentResult != null && addStudentResult.isAvailable()) {
                    return addStudentResult;
                }
                break;
        }
        return null;
    }

    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        switch (action) {
            case 1:
                StudentStatusList student = (StudentStatusList)result;
                List<StudentInfo> students = student.students;
                // A null or empty list falls through to the same empty view that onFail shows for
                // action 1.
                if ((students != null) && (students.size() > 0))
                {
                    this.adapter.setItems(students);
                    return;
                }

                ((TeacherFragmentHelper)getUIFragmentHelper()).getEmptyView().showEmpty(R.drawable.icon_empty_add_student_list, "还没有学生", "", "", null);
                return;
            case 2:
                // Uses the position saved by addStudent, so the row marked is the one whose add
                // just succeeded.
                markSelectedAdded();
                ToastUtils.showShortToast(BaseApp.getAppContext(),"添加成功");
        }
    }

    @Override
    public void onPreAction(int type, int what) {
        super.onPreAction(type, what);
        // Only the list load (type 1) uses a loading dialog; any other action shows the inline
        // loading view.
        if (type == 1) {
            ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoadingDialog();
            return;
        }

        ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading();
    }

    @Override
    public void onPanelClosed(View view) {
        super.onPanelClosed(view);
        if ((this.listener != null) && (this.selectedPosition != -1))
            this.listener.onRefresh();
    }

    @Override
    public void onExit() {
        super.onExit();
        if ((this.listener != null) && (this.selectedPosition != -1))
            this.listener.onRefresh();
    }

    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
        // A failed list load looks the same as an empty list; any other failed action is reported
        // as a failed add.
        if (action == 1) {
            ((TeacherFragmentHelper)getUIFragmentHelper()).getEmptyView().showEmpty(R.drawable.icon_empty_add_student_list, "还没有学生", "", "", null);
            return;
        }
        ToastUtils.showShortToast(BaseApp.getAppContext(), "添加失败");
    }

    private void markSelectedAdded() {
        // Skips the update when no row was chosen or the position is no longer inside the
        // adapter's current items.
        if ((this.adapter == null) || (this.selectedPosition < 0) || (this.selectedPosition >= this.adapter.getCount())) {
            return;
        }

        StudentInfo student = (StudentInfo)this.adapter.getItem(this.selectedPosition);
        // The row's object is changed in place and the adapter is told to redraw it; nothing is
        // fetched again.
        student.isJoin = 1;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The position is stored before the request so onGet can find the row. If a second add starts
     * before the first returns, the stored position is overwritten.
     */
    void addStudent(int position, String studentId) {
        this.selectedPosition = position;
        loadData(2, 1, new Object[] { this.groupClass.classId, studentId });
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }
}
