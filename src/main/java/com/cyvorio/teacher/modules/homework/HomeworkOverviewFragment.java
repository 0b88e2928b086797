/*
 * Shows one homework's overview screen: the title with its publish time, the deadline, the correct
 * rate, the submitted count, a button that reminds students, and the questions grouped by type.
 * The HomeworkItem from the arguments fills the header at once; loading then runs through
 * loadData, whose request types are handled in onPreAction, onProcess, onGet and onFail. Type 4
 * reads a cached detail and type 1 fetches it from the network, and every outcome of type 4 leads
 * on to type 1. Type 6 reads student statuses first when the student count is 0, type 2 changes
 * the deadline and type 5 sends reminders. The refresh receiver is registered when the view is
 * created and unregistered when it is destroyed.
 */
package com.cyvorio.teacher.modules.homework;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.bean.HomeworkDetail;
import com.cyvorio.teacher.base.bean.HomeworkListInfo;
import com.cyvorio.teacher.base.bean.StudentStatusList;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.adapter.HomeworkResultAdapter;
import com.cyvorio.teacher.modules.homework.adapter.QuestionClickListener;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DateFormatUtil;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkOverviewFragment extends BaseUIFragment {

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // The caller must put a HomeworkItem under "homeworkItem" in the arguments; every later
        // step reads this field, and a missing entry makes the first access below throw a
        // NullPointerException.
        homeworkItem = (HomeworkItem) getArguments().getSerializable("homeworkItem");
        // addTime and the current time are both in seconds here. A value of 0 or less means
        // there is no publish time, so the plain title is used.
        if(homeworkItem.addTime > 0){
            ((TeacherFragmentHelper)getUIFragmentHelper()).getTitleBar().setTextSize(18);
            ((TeacherFragmentHelper)getUIFragmentHelper()).getTitleBar().setTitle("作业概览", DateFormatUtil.formatPublishTime((int) homeworkItem.addTime, (int) (System.currentTimeMillis() / 1000)) + "布置");
        }else{
            getTitleBar().setTitle("作业概览");
        }
        View view = View.inflate(getActivity(), R.layout.layout_homework_overview, null);
        deadlineText = (TextView) view.findViewById(R.id.homework_overview_deadline);
        rateText = (TextView) view.findViewById(R.id.homework_overview_rate);
        commitCountText = (TextView) view.findViewById(R.id.homework_overview_commitnum);
        urgeLayout = (LinearLayout) view.findViewById(R.id.homework_commit_urge_layout);
        urgeButton = (TextView) view.findViewById(R.id.homework_commit_urge_btn);
        urgeButton.setOnClickListener(clickListener);
        // The remind row shows only when the homework has students and not all of them have
        // submitted: 28 of 30 submitted shows it enabled, while 30 of 30 or 0 students hides it.
        if(homeworkItem.studentCount == 0){
            urgeLayout.setVisibility(View.GONE);
        }else if(homeworkItem.studentCount == 0 || homeworkItem.studentCount != homeworkItem.doCount){
            urgeLayout.setVisibility(View.VISIBLE);
            urgeButton.setEnabled(true);
        }else{
            urgeLayout.setVisibility(View.GONE);
        }
        sectionList = (ListView) view.findViewById(R.id.homework_overview_subjective_list);
        deadlineRow = view.findViewById(R.id.homework_overview_deadline_layout);
        endText = (TextView) view.findViewById(R.id.homework_overview_end);
        deadlineRow.setOnClickListener(clickListener);
        commitRow = view.findViewById(R.id.homework_overview_commit_layout);
        commitRow.setOnClickListener(clickListener);
        adapter = new HomeworkResultAdapter(getActivity(), adapterListener);
        sectionList.setAdapter(adapter);
        // endTime is in seconds, so it is scaled to milliseconds before it is compared with the
        // clock; the ended label shows once the deadline is now or past, e.g. endTime 1000 becomes
        // 1,000,000 ms.
        if (homeworkItem.endTime * 1000 <= System.currentTimeMillis()) {
            endText.setVisibility(View.VISIBLE);
        } else {
            endText.setVisibility(View.GONE);
        }
        deadlineText.setText(DateFormatUtil.formatDeadline(homeworkItem.endTime));
        // The rate is clamped to 0..1 before formatting, so -0.2 reaches formatRate as 0 and 1.3
        // as 1.
        double rate = homeworkItem.rightRate;
        if (rate < 0) {
            rate = 0;
        }
        if (rate > 1) {
            rate = 1;
        }
        rateText.setText(HtmlTextUtil.formatRate(rate) + "%");
        // Shows submitted over total, e.g. "提交 28/30"; bindDetail later overwrites it with the
        // server's counts.
        commitCountText.setText("提交 " + homeworkItem.doCount + "/" + homeworkItem.studentCount);
        return view;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        this.setSlideable(true);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // With a student count of 0 the remind row stays hidden and the student status list is
        // fetched first (type 6); its onGet may reveal the row and then starts the detail load.
        // Otherwise the cached detail load (type 4) starts directly.
        if(homeworkItem.studentCount == 0){
            urgeLayout.setVisibility(View.GONE);
            loadData(6, 2, homeworkItem.homeworkId);
        }else{
            loadData(4, 1, homeworkItem.homeworkId);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.teacher.action_urge_homework_commit");
        // Registered here and removed in onDestroyViewImpl, so the receiver only lives while the
        // view exists.
        BroadcastUtils.registerLocal(refreshReceiver, filter);
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        BroadcastUtils.unregisterLocal(refreshReceiver);
    }

    /**
     * Shared by the remind button, the deadline row and the commit row; the listener gets this
     * fragment so it can reach its package-private members.
     */
    View.OnClickListener clickListener = new HomeworkOverviewClickListener(HomeworkOverviewFragment.this);

    HomeworkItem homeworkItem;
    private TextView deadlineText;
    private TextView rateText;
    private TextView commitCountText;
    private TextView endText;
    /**
     * The last non-empty result of groupByType, set in bindDetail.
     */
    ArrayList groupedSections;
    private HomeworkDetail detail;
    private ListView sectionList;
    private HomeworkResultAdapter adapter;
    private View deadlineRow;
    private View commitRow;
    private LinearLayout urgeLayout;
    TextView urgeButton;

    /**
     * Listens for the remind broadcast action registered in onViewCreatedImpl.
     */
    BroadcastReceiver refreshReceiver = new OverviewRefreshReceiver(HomeworkOverviewFragment.this);
    private QuestionClickListener adapterListener = new AnalyzeQuestionListener(HomeworkOverviewFragment.this);
    /**
     * Keeps, in input order, the items whose type equals the given type; every element must be a
     * QuestionItem or the cast throws. An empty input gives an empty list.
     */
    private List filterByType(List items, int type) {
        List subjectives = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            QuestionItem item = (QuestionItem) items.get(i);
            if (item.type == type) {
                subjectives.add(item);
            }
        }
        return subjectives;
    }

    Dialog dialog;
    /**
     * The new end time in seconds used after a type 2 request succeeds; onGet reads it instead of
     * the response, so it must hold the picked value before that request runs.
     */
    long deadline;

    /**
     * Dismisses a date picker that is still showing before opening a new one, so only one is on
     * screen and the field points at the visible dialog.
     */
    void onShowDeadlinePop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogFactory.createDatePickerDialog(getActivity(), new DeadlinePickListener(HomeworkOverviewFragment.this));
        dialog.show();
    }

    /**
     * Applies a server detail to the header and the list, clamping the rate to 0..1 as in
     * onCreateViewImpl. The adapter is only updated when grouping yields at least one group, so a
     * detail whose questions match no type 0 to 9 leaves the previous list shown.
     */
    private void bindDetail(HomeworkDetail detail) {
        double rate = detail.rate;
        if (rate < 0) {
            rate = 0d;
        }
        if (rate > 1) {
            rate = 1d;
        }
        rateText.setText(HtmlTextUtil.formatRate(rate) + "%");
        commitCountText.setText("提交 " + detail.commitCount + "/" + detail.totalCount);
        List sections = detail.sections;
        if (sections != null) {
            groupedSections = groupByType(sections);
            if (adapter != null && !groupedSections.isEmpty()) {
                adapter.setItems(groupedSections);
            }
        }
    }

    /**
     * 按照题目类型分组
     */
    public ArrayList groupByType(List sections) {
        ArrayList list = new ArrayList();
        // Makes one group per type, in type order 0 to 9. Types without items are dropped, so the
        // result may be empty.
        int[] arr = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        for (int i = 0; i < arr.length; i++) {
            List tmp = filterByType(sections, arr[i]);
            if (tmp != null && !tmp.isEmpty()) {
                list.add(tmp);
            }
        }
        return list;
    }

    /**
     * Picks the loading indicator by request type: a full loading view for the cached load (4),
     * and for the network load (1) only while no detail is shown yet, and a dialog for the
     * deadline change (2) and the reminder (5). The student status request (6) shows nothing.
     */
    @Override
    public void onPreAction(int type, int id) {
        if (type == 4) {
            ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading();
        } else if (type == 1 && detail == null) {
            super.onPreAction(type, id);
            ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading();
        } else if (type == 2) {
            ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoadingDialog();
        } else if (type == 5){
            ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoadingDialog("催作业中...");
        }
    }

    /**
     * params[0] is the homework id for types 1, 4 and 6; for type 2 params[0] and params[1] must
     * be Strings holding the id and the new end time, or the casts throw. Any other type returns
     * null.
     */
    @Override
    public ResponseResult onProcess(int type, int id, Object... params) {
        if (type == 4) {
            // cached copy first; the network request follows in onGet
            String apiUrl = TeacherApiUrls.getHomeworkDetailUrl(AccountHelper.getCurrentUserId(), (String) params[0]);
            HttpProvider worker = new HttpProvider();
            return worker.getCached(apiUrl, new HomeworkDetail((String) params[0], ""));
        } else if (type == 1) {
            String apiUrl = TeacherApiUrls.getHomeworkDetailUrl(AccountHelper.getCurrentUserId(), (String) params[0]);
            HttpProvider worker = new HttpProvider();
            return worker.get(apiUrl, new HomeworkDetail((String) params[0], ""), -1L);
        } else if (type == 2) {
            String apiUrl = TeacherApiUrls.getUpdateEndtimeUrl(AccountHelper.getCurrentUserId());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("homework_id", (String) params[0]);
                jsonObject.put("end_time", (String) params[1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String postData = jsonObject.toString();
            if (TextUtils.isEmpty(postData)) {
                return null;
            }
            HttpProvider worker = new HttpProvider();
            return worker.post(apiUrl, postData, new HomeworkListInfo());
        } else if(type == 5){
            String apiUrl = TeacherApiUrls.getRemindUrl(AccountHelper.getCurrentUserId());
            JSONObject jsonObject = new JSONObject();
            try {
                // The reminder takes its id from the arguments' item rather than from params.
                jsonObject.put("homework_id", homeworkItem.homeworkId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String postData = jsonObject.toString();
            if (TextUtils.isEmpty(postData)) {
                return null;
            }
            HttpProvider worker = new HttpProvider();
            return worker.post(apiUrl, postData, new ResponseResult());
        } else if(type == 6){
            String apiUrl = TeacherApiUrls.getSubmitStudentsDetailUrl(AccountHelper.getCurrentUserId(), (String) params[0]);
            HttpProvider worker = new HttpProvider();
            return worker.get(apiUrl, new StudentStatusList(), -1L);
        }
        return null;
    }

    @Override
    public void onGet(int type, int id, ResponseResult result) {
        super.onGet(type, id, result);
        showContent();
        // Types 1 and 4 share handling, and a null detail is passed to onFail, which sends type 4
        // on to the network load. Storing the detail before binding is what keeps later type 1
        // loads from showing the full loading view.
        if (type == 1 || type == 4) {
            HomeworkDetail detail = (HomeworkDetail) result;
            if (detail == null) {
                onFail(type, id, result);
            } else {
                this.detail = detail;
                bindDetail(detail);
                // Once the cached copy is shown the network load refreshes it; the network result
                // itself starts no further load.
                if (type == 4) {
                    loadData(1, 1, homeworkItem.homeworkId);
                }
            }
        } else if (type == 2) {
            // Tells other screens through a local broadcast, then updates the deadline label and
            // the in-memory item from the deadline field and re-evaluates the ended label the same
            // way as onCreateViewImpl.
            BroadcastUtils.sendLocal(new Intent("com.cyvorio.teacher_refresh"));
            ToastUtils.showShortToast(BaseApp.getAppContext(), "重置作业成功");
            deadlineText.setText(DateFormatUtil.formatDeadline(deadline));
            homeworkItem.endTime = deadline;
            if (deadline * 1000 <= System.currentTimeMillis()) {
                endText.setVisibility(View.VISIBLE);
            } else {
                endText.setVisibility(View.GONE);
            }
        } else if(type == 5){
            // Disabling the button keeps the reminder from being sent again from this screen.
            urgeButton.setEnabled(false);
            urgeButton.setText("已催作业");
            Toast.makeText(getActivity(), "已给未提交作业同学发送作业提醒", Toast.LENGTH_LONG).show();
        } else if(type == 6){
            StudentStatusList students = (StudentStatusList) result;
            // The remind row appears only if some students have not submitted; the detail load (4)
            // starts whatever the outcome.
            if (students.unDoStudents != null && students.unDoStudents.size() > 0) {
                urgeLayout.setVisibility(View.VISIBLE);
                urgeButton.setEnabled(true);
            }
            loadData(4, 1, homeworkItem.homeworkId);
        }
    }

    @Override
    public void onFail(int type, int id, ResponseResult result) {
        // Failures with a fallback keep loading going: a missing cached detail (4) goes to the
        // network (1), and a failed status fetch (6) still loads the detail. Other failures go to
        // the base class.
        if (type == 4) {
            loadData(1, 1, homeworkItem.homeworkId);
        } else if(type == 6){
            loadData(4, 1, homeworkItem.homeworkId);
        } else {
            super.onFail(type, id, result);
        }
    }

}
