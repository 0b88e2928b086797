/*
 * Shows the questions picked for a new homework, one list block per course section, with a
 * question counter, an edit mode for removing questions and a button that leads to publishing. The
 * selection lives in a SubmitManager that the activity returns from getSystemService; onCreateImpl
 * subscribes three listeners to its notifier and onDestroyImpl removes them. When the view is
 * created, sections holding fewer questions than their requested count trigger a POST for the
 * section questions, and on success the list is rebuilt from the manager. Publishing checks the
 * local class table first and offers to create a class when it is empty.
 */
package com.cyvorio.teacher.modules.homework;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.bean.SectionItemLoader;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.adapter.MakeResultAdapter;
import com.cyvorio.teacher.modules.homework.submit.ActionListener;
import com.cyvorio.teacher.modules.homework.submit.OnItemsUpdatedListener;
import com.cyvorio.teacher.modules.homework.submit.SubmitListener;
import com.cyvorio.teacher.modules.homework.submit.SubmitManager;
import com.cyvorio.teacher.modules.profile.AddGradeClassFragment;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkPreviewFragment extends BaseUIFragment {

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        getTitleBar().setTitle("出题框");
        ((TeacherFragmentHelper)getUIFragmentHelper()).getTitleBar().setRightButton("编辑", editClickListener);
        View view = View.inflate(getActivity(), R.layout.layout_homework_make_result, null);
        return view;
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        String apiUrl = TeacherApiUrls.getCourseSectionQuestionListUrl(AccountHelper.getCurrentUserId());
        HttpProvider worker = new HttpProvider();
        String postData = buildSectionsJson();
        return worker.post(apiUrl, postData, new SectionItemLoader());
    }


    @Override
    public void onPreAction(int action, int pageNo) {
        ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading();
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
    }

    /**
     * Rebuilds the list from the manager after the question request succeeds.
     */
    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        refreshResultList();
    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        this.setSlideable(true);
        // This must run before the view is created, because checkIncompleteSections and
        // refreshResultList read makeManager and sections. The manager is looked up by a custom
        // service name, so the activity must supply it or the calls below throw.
        makeManager = (SubmitManager) getActivity().getSystemService("com.knownbox.teacher_makehomework");
        makeManager.getNotifier().addStateListener(questionListener);
        makeManager.getNotifier().addSubmitListener(statusListener);
        makeManager.getNotifier().addItemListener(sectionListener);
        // Read by checkIncompleteSections to decide whether questions still have to be fetched.
        sections = makeManager.getCorrectedList();
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        makeSectionsButton = view.findViewById(R.id.sections_make);
        makeSectionsButton.setOnClickListener(makeClickListener);
        questionNumText = (TextView) view.findViewById(R.id.question_num);
        questionNumText.setOnClickListener(makeClickListener);
        deleteRow = view.findViewById(R.id.question_delete_layout);
        deleteNumText = (TextView) view.findViewById(R.id.question_delete_num);
        deleteRow.setOnClickListener(makeClickListener);
        resultList = (ListView) view.findViewById(R.id.homework_make_result_list);

        // One composite adapter holds a child adapter per section, filled by refreshResultList.
        resultAdapter = new PreviewAdapter(HomeworkPreviewFragment.this);
        resultList.setAdapter(resultAdapter);
        checkIncompleteSections();
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Unsubscribes the three listeners added in onCreateImpl so the manager stops calling into
        // this fragment after it is destroyed.
        if (makeManager != null) {
            makeManager.getNotifier().removeStateListener(questionListener);
            makeManager.getNotifier().removeItemListener(sectionListener);
            makeManager.getNotifier().removeSubmitListener(statusListener);
        }
    }

    private View.OnClickListener editClickListener = new EditModeClickListener(HomeworkPreviewFragment.this);
    private View.OnClickListener makeClickListener = new PreviewActionClickListener(HomeworkPreviewFragment.this);

    Dialog confirmDialog;
    View makeSectionsButton;
    SubmitManager makeManager;
    private TextView questionNumText;
    View deleteRow;
    private TextView deleteNumText;
    private ListView resultList;
    private List sections;
    private Dialog remindDialog = null;
    PreviewAdapter resultAdapter;

    private ActionListener questionListener = new PreviewReloadListener(HomeworkPreviewFragment.this);
    private OnItemsUpdatedListener sectionListener = new PreviewDataListener(HomeworkPreviewFragment.this);
    private SubmitListener statusListener = new PreviewCallback(HomeworkPreviewFragment.this);

    // Sections with fewer loaded questions than requested are fetched from the server
    private void checkIncompleteSections() {
        // With no sections neither the request nor refreshResultList runs, so the list stays
        // empty. A section asking for 10 questions with 7 loaded yields a node for the 3 missing;
        // only whether any such node exists decides the branch, since the request body comes from
        // buildSectionsJson.
        if (!sections.isEmpty()) {
            List list = new ArrayList();
            for (SectionNode node : (List<SectionNode>) sections) {
                if (node.itemCount != node.items.size()) {
                    SectionNode tmp = new SectionNode();
                    tmp.sectionId = node.sectionId;
                    tmp.itemCount = node.itemCount - node.items.size();
                    list.add(tmp);
                }
            }
            if (!list.isEmpty()) {
                loadData(0, 2);
            } else {
                refreshResultList();
            }
        }
    }

    /**
     * Drops the old per-section adapters and adds one per section in order, numbering questions
     * continuously: sections of 5 and 3 questions start at 1 and 6. Each child adapter is bound to
     * the manager and this fragment, and the counter shows the selected list size, or 0 when there
     * is none.
     */
    final void refreshResultList() {
        resultAdapter.clearAdapters();
        List list = makeManager.getCorrectedList();
        if (list != null) {
            int start = 1;
            for (int i = 0; i < list.size(); i++) {
                SectionNode node = (SectionNode) list.get(i);
                List items = node.items;
                MakeResultAdapter adapter = new MakeResultAdapter(getActivity(), start, node);
                adapter.setItems(items);
                adapter.bindManager(makeManager, HomeworkPreviewFragment.this);
                resultAdapter.addItem(i, adapter);
                start += items.size();
            }
        }
        resultAdapter.notifyDataSetChanged();
        if(makeManager.getSelectedList() != null){
            questionNumText.setText(makeManager.getSelectedList().size() + "题");
        }else{
            questionNumText.setText(0 + "题");
        }
    }

    /**
     * Leaves edit mode: removes the questions marked for deletion, if any, restores the edit text
     * and the back button, shows the make button again, hides the delete row and switches the
     * adapter back.
     */
    void removeItems() {
        List pendings = makeManager.getPendingList();
        if (pendings != null && pendings.size() > 0) {
            makeManager.removeQuestions(pendings);
        }
        ((TeacherFragmentHelper)getUIFragmentHelper()).getTitleBar().setRightMoreTxt("编辑");
        ((TeacherFragmentHelper)getUIFragmentHelper()).getTitleBar().setBackBtnVisible(true);
        makeSectionsButton.setVisibility(View.VISIBLE);
        deleteRow.setVisibility(View.GONE);
        resultAdapter.toggleEditMode();
    }

    /**
     * Shows how many questions are marked for deletion, or 0 when there is no pending list.
     */
    final void updateDeleteCount() {
        if (makeManager.getPendingList() == null) {
            deleteNumText.setText("0");
        } else {
            deleteNumText.setText("" + makeManager.getPendingList().size());
        }
    }

    /**
     * Builds {"coursesection_list":[{"coursesection_id","question_num","question_ids"}]} from the
     * manager's sections, where question_num is the requested count and question_ids the ids
     * already loaded; with no sections it returns {}. A JSON error is only printed, and the object
     * is returned without the parts not yet added.
     */
    private String buildSectionsJson() {
        JSONObject json = new JSONObject();
        List selectedSection = makeManager.getCorrectedList();
        if (selectedSection == null || selectedSection.size() <= 0) {
            return json.toString();
        }
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < selectedSection.size(); i++) {
                SectionNode node = (SectionNode) selectedSection.get(i);
                JSONObject node_json = new JSONObject();
                node_json.put("coursesection_id", node.sectionId);
                node_json.put("question_num", node.itemCount);
                List items = node.items;
                JSONArray ids = new JSONArray();
                if (items != null) {
                    for (int j = 0; j < items.size(); j++) {
                        QuestionItem item = (QuestionItem) items.get(j);
                        ids.put(item.questionId);
                    }
                }
                node_json.put("question_ids", ids);
                array.put(node_json);
            }
            json.put("coursesection_list", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Replaces any reminder already showing with one warning against giving more than 100
     * questions; DismissDialogListener handles its button.
     */
    final void showRemindDialog(){
        if (remindDialog != null && remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
        remindDialog = DialogFactory.createMessageDialog(getActivity(), "提醒", "确定", null,
                "布置100道以上会不会太多？给学生们留点自己的时间吧！",
                new DismissDialogListener(HomeworkPreviewFragment.this));
        remindDialog.show();
    }

    /**
     * Reads every class from the local database, and getAllClasses must not return null. With no
     * class a dialog offers to create one; otherwise the confirm page opens with an empty
     * HomeworkItem and PublishListener receives its submit result.
     */
    final void onMakeClicked() {
        ClassDao classDao = (ClassDao) DatabaseManager.getInstance().getTable(ClassDao.class);
        List classList = classDao.getAllClasses();
        if (classList.size() == 0) {
            showNoClassDialog();
        } else {
            HomeworkItem item = new HomeworkItem();
            Bundle bundle = new Bundle();
            bundle.putString("title", "确认出题");
            bundle.putSerializable("homeworkItem", item);
            MakeConfirmFragment confirmFragment = (MakeConfirmFragment) Fragment.instantiate(getActivity(),
                    MakeConfirmFragment.class.getName(), bundle);
            confirmFragment.setSubmitListener(new PublishListener(HomeworkPreviewFragment.this));
            showFragment(confirmFragment);
        }
    }

    /**
     * Dismisses any earlier dialog first; ConfirmDialogListener handles its create and cancel
     * buttons.
     */
    private void showNoClassDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = DialogFactory.createMessageDialog(getActivity(), "出题错误", "创建班级", "取消",
                "没有班级可布置作业，是否创建班级？",
                new ConfirmDialogListener(HomeworkPreviewFragment.this));
        confirmDialog.show();
    }

    /**
     * Opens the add-class page with type 1, and PreviewSessionListener is set as its callback.
     */
    final void openAddClassPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        AddGradeClassFragment fragment = (AddGradeClassFragment) Fragment.instantiate(getActivity(),
                AddGradeClassFragment.class.getName(), bundle);
        fragment.setCallback(new PreviewSessionListener(HomeworkPreviewFragment.this));
        showFragment(fragment);
    }

}
