/*
 * Builds the screen that confirms a new homework: the class list, a deadline and a title taken
 * from the class names. onCreateViewImpl reads the HomeworkItem from the arguments, and
 * onCreateImpl loads every local class. onViewCreatedImpl then binds the views, fills the class
 * list grouped by subject and starts loading with request type 0. onProcess fetches class
 * properties from the server for that request. onGet copies each class's isProp onto the matching
 * local class, while onFail falls back to the local list. All five buttons share one click
 * listener, which works with the deadline helpers here.
 */
package com.cyvorio.teacher.modules.homework;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.bean.ClassPropListResponse;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.InfoFormatter;
import com.cyvorio.teacher.grammar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 确认创建作业fragment
 */

public class MakeConfirmFragment extends BaseUIFragment {
    TextView dateText;
    /**
     * Deadline in Unix seconds, not milliseconds; it is multiplied by 1000 before it is formatted
     * as a Date.
     */
    long deadlineTime;
    HomeworkItem homeworkItem;
    EditText titleEdit;
    Dialog datePickerDialog;
    MakeConfirmSubmitListener callback;
    /**
     * Created on the first refreshGradeList call and reused after that.
     */
    MakeConfirmGradeAdapter adapter;

    private TextView taskRemindText;
    private ListView gradeListView;
    private View okButton;
    /**
     * Local classes from the database; onGet changes isProp on these same objects in place.
     */
    private List<ClassInfo> gradeItems;
    private TextView oneDayButton;
    private TextView twoDayButton;
    private TextView oneWeekButton;
    private TextView chooseDateButton;
    /**
     * One listener, given this fragment, handles the OK button and all four deadline buttons.
     */
    private View.OnClickListener clickListener = new MakeConfirmClickListener(this);

    /**
     * Keeps only items whose subject exactly equals the given one, in their original order. A null
     * item subject never matches; items and subject must not be null.
     */
    private List<ClassInfo> filterBySubject(List<ClassInfo> items, String subject) {
        List<ClassInfo> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ClassInfo item = items.get(i);
            if (subject.equals(item.subject)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Makes one group per entry of InfoFormatter.subjects, in that array's order, and drops
     * subjects that have no classes. For example, subjects {A, B, C} and classes with subjects A,
     * A, C give groups A (2 classes) and C (1 class). A class whose subject is not in the array
     * appears in no group.
     */
    public List<MakeConfirmGradeGroup> buildSubjectGroups() {
        List<MakeConfirmGradeGroup> groups = new ArrayList<>();
        for (int i = 0; i < InfoFormatter.subjects.length; i++) {
            MakeConfirmGradeGroup group = new MakeConfirmGradeGroup();
            group.title = InfoFormatter.subjects[i];
            group.classes = filterBySubject(gradeItems, InfoFormatter.subjects[i]);
            if (group.classes != null && !group.classes.isEmpty()) {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * The adapter and its groups are built once; later calls redraw the rows from the current
     * gradeItems and keep the chosen classes.
     */
    private void refreshGradeList() {
        if (adapter == null) {
            adapter = new MakeConfirmGradeAdapter(this, getActivity());
            adapter.setItems(buildSubjectGroups());
        }
        // The groups hold the same ClassInfo objects as gradeItems, so later field changes such as
        // isProp show up on redraw. Classes added to gradeItems after the first build do not
        // appear.
        gradeListView.setAdapter(adapter);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // Loaded before the view exists, so the first refreshGradeList call has data to group.
        gradeItems = ((ClassDao) DatabaseManager.getInstance().getTable(ClassDao.class)).getAllClasses();
    }

    /**
     * Index 0, 1, 2 and 3 mean one day, two days, one week and a custom date. All four buttons are
     * cleared first so that at most one stays selected. Any other index leaves none selected.
     */
    void selectDeadline(int index) {
        oneDayButton.setSelected(false);
        twoDayButton.setSelected(false);
        oneWeekButton.setSelected(false);
        chooseDateButton.setSelected(false);
        switch (index) {
            case 0:
                oneDayButton.setSelected(true);
                applyDeadline(index);
                break;

            case 1:
                twoDayButton.setSelected(true);
                applyDeadline(index);
                break;

            case 2:
                oneWeekButton.setSelected(true);
                applyDeadline(index);
                break;

            case 3:
                chooseDateButton.setSelected(true);
                // Closes a picker that is still open before making a new one, so repeated taps do
                // not stack dialogs. In this case deadlineTime and dateText are left as they are.
                if (datePickerDialog != null && datePickerDialog.isShowing()) {
                    datePickerDialog.dismiss();
                }
                datePickerDialog = DialogFactory.createDatePickerDialog(
                        getActivity(), new MakeConfirmDateListener(this));
                datePickerDialog.show();
                break;
        }
    }

    /**
     * Sets the deadline to the current time cut to the start of the hour, plus the chosen number
     * of days. For example, 14:37:52 becomes 14:00:00, and index 0 gives 14:00 the next day.
     * Leftover milliseconds are dropped by the division by 1000. Index 3 changes nothing.
     */
    private void applyDeadline(int index) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm", Locale.getDefault());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        switch (index) {
            case 0:
                // 60 * 60 * 24 = 86400 seconds per day; even the seven-day value, 604800, fits
                // easily in an int.
                deadlineTime = calendar.getTime().getTime() / 1000 + 60 * 60 * 24;
                dateText.setText(sdf.format(new Date(deadlineTime * 1000)));
                break;

            case 1:
                deadlineTime = calendar.getTime().getTime() / 1000 + 60 * 60 * 24 * 2;
                dateText.setText(sdf.format(new Date(deadlineTime * 1000)));
                break;

            case 2:
                deadlineTime = calendar.getTime().getTime() / 1000 + 60 * 60 * 24 * 7;
                dateText.setText(sdf.format(new Date(deadlineTime * 1000)));
                break;

            case 3:
                break;

        }
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        // homeworkItem is set in onCreateViewImpl; without it the fragment closes and no views are
        // bound.
        if (homeworkItem == null) {
            finish();
        } else {
            taskRemindText = (TextView) contentView.findViewById(R.id.tv_newuser_task_remind);

            gradeListView = (ListView) contentView.findViewById(R.id.make_confirm_gradelist);
            refreshGradeList();

            dateText = (TextView) contentView.findViewById(R.id.make_confirm_selectdate);
            okButton = contentView.findViewById(R.id.make_confirm_ok);
            okButton.setOnClickListener(clickListener);

            oneDayButton = (TextView) contentView.findViewById(R.id.make_confirm_deadline_oneday);
            twoDayButton = (TextView) contentView.findViewById(R.id.make_confirm_deadline_twoday);
            oneWeekButton = (TextView) contentView.findViewById(R.id.make_confirm_deadline_oneweek);
            chooseDateButton = (TextView) contentView.findViewById(R.id.make_confirm_deadline_choose);

            oneDayButton.setOnClickListener(clickListener);
            twoDayButton.setOnClickListener(clickListener);
            oneWeekButton.setOnClickListener(clickListener);
            chooseDateButton.setOnClickListener(clickListener);

            titleEdit = (EditText) contentView.findViewById(R.id.make_confirm_title);
            if (homeworkItem.classNames != null
                    && homeworkItem.classNames.size() > 0
                    && homeworkItem.classNames != null
                    && homeworkItem.classNames.size() > 0) {
                // Joins the class names with commas, so ["A", "B"] gives the title "A,B"; with no
                // names the title is left empty.
                StringBuffer strBuffer = new StringBuffer();
                for (int i = 0; i < homeworkItem.classNames.size(); i++) {
                    strBuffer.append((String) homeworkItem.classNames.get(i));
                    if (i != homeworkItem.classNames.size() - 1) {
                        strBuffer.append(",");
                    }
                }
                titleEdit.setText(strBuffer.toString());
            }

            // Runs only after every view is found, because the load callbacks and selectDeadline
            // use taskRemindText, the buttons and dateText. The one-day deadline is the default.
            loadData(0, 2);
            selectDeadline(0);
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // Needs arguments holding a "title" string and a serializable "homeworkItem".
        getTitleBar().setTitle(getArguments().getString("title"));
        homeworkItem = (HomeworkItem) getArguments().getSerializable("homeworkItem");
        return View.inflate(getActivity(), R.layout.layout_make_confirm, null);
    }

    @Override
    public ResponseResult onProcess(int requestType, int resultType, Object... params) {
        // Returns the response only when it arrives and reports success; other request types and
        // failures return null.
        if (requestType == 0) {
            String url = TeacherApiUrls.getClassPropUrl(AccountHelper.getCurrentUserId());
            ClassPropListResponse response = new HttpProvider().get(
                    url, new ClassPropListResponse(), -1L);
            if (response != null && response.isSuccess()) {
                return response;
            }
        }
        return null;
    }

    @Override
    public void onGet(int requestType, int resultType, ResponseResult result) {
        showContent();
        if (requestType == 0) {
            if (result.isSuccess()) {
                ClassPropListResponse classPropListResponse = (ClassPropListResponse) result;
                List<ClassInfo> remoteClassInfos = classPropListResponse.classes;
                int count = 0;
                if (gradeItems != null) {
                    // Matches remote and local classes by classId and copies isProp across. count
                    // counts matched local classes whose isProp is "1", so a classId repeated in
                    // the remote list is counted once per repeat. The reminder is only ever made
                    // visible here, never hidden.
                    for (int i = 0; i < remoteClassInfos.size(); i++) {
                        for (int j = 0; j < gradeItems.size(); j++) {
                            ClassInfo remoteClassInfo = remoteClassInfos.get(i);
                            ClassInfo localClassInfo = gradeItems.get(j);
                            if (remoteClassInfo.classId.equals(localClassInfo.classId)) {
                                localClassInfo.isProp = remoteClassInfo.isProp;
                                if ("1".equals(localClassInfo.isProp)) {
                                    count++;
                                }
                            }
                        }
                    }

                    if (count > 0) {
                        taskRemindText.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Redraws even when the result is unsuccessful, so the list still shows.
            refreshGradeList();
        }
    }

    @Override
    public void onFail(int requestType, int resultType, ResponseResult result) {
        showContent();
        if (requestType == 0) {
            // Reloads from the database only when gradeItems is missing; otherwise it keeps what
            // onCreateImpl loaded.
            if (gradeItems == null) {
                gradeItems = ((ClassDao) DatabaseManager.getInstance().getTable(ClassDao.class)).getAllClasses();
            }
            refreshGradeList();
        }
    }

    @Override
    public void onPreAction(int requestType, int resultType) {
    }

    /**
     * Stores the listener in the package-visible callback field.
     */
    public void setSubmitListener(MakeConfirmSubmitListener submitListener) {
        this.callback = submitListener;
    }
}
