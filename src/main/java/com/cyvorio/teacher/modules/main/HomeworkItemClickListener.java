package com.cyvorio.teacher.modules.main;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.database.DatabaseManager;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.modules.base.TrackedItemListener;
import com.cyvorio.teacher.modules.common.DialogActionListener;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TimePickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业操作菜单的点击：删除作业先确认；给其他班群布置先选班群（homeworkItem.ids）再选截止时间；重置截止日期先选时间。
 * 过去的截止时间不接受，选择框留着
 */
class HomeworkItemClickListener extends TrackedItemListener {

    final HomeworkOperationListener listener;
    final List<FragmentArgs> values;
    final HomeworkItem homeworkItem;

    HomeworkItemClickListener(HomeworkOperationListener listener, List<FragmentArgs> values, HomeworkItem homeworkItem) {
        this.listener = listener;
        this.values = values;
        this.homeworkItem = homeworkItem;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        final MainHomeworkFragment fragment = listener.fragment;
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        switch (values.get(position).type) {
        case 4:
            fragment.showDeleteConfirm(homeworkItem);
            break;
        case 5:
            chooseClasses(fragment);
            break;
        case 6:
            pickDeadline(fragment, 6);
            break;
        default:
            break;
        }
    }

    /**
     * 本作业的班级以外的班群（ClassDao），可多选
     */
    private void chooseClasses(final MainHomeworkFragment fragment) {
        final List<SectionNode> classes = new ArrayList<SectionNode>();
        final List<SectionNode> chosen = new ArrayList<SectionNode>();
        for (Object item : ((ClassDao) DatabaseManager.getInstance().getTable(ClassDao.class)).getAllClasses()) {
            ClassInfo info = (ClassInfo) item;
            if (!info.classId.equals(homeworkItem.classId)) {
                SectionNode node = new SectionNode();
                node.sectionId = info.classId;
                node.sectionName = info.className;
                classes.add(node);
            }
        }
        fragment.optionDialog = DialogFactory.createTwoColumnListDialog(fragment.getActivity(), "选择班群", classes, chosen,
                null, new DialogActionListener() {
            @Override
            public void onButtonClick(Dialog dialog, int which) {
                dialog.dismiss();
                homeworkItem.ids = new ArrayList();
                for (SectionNode node : chosen) {
                    homeworkItem.ids.add(node.sectionId);
                }
                if (!chosen.isEmpty()) {
                    pickDeadline(fragment, 5);
                }
            }
        });
        fragment.optionDialog.show();
    }

    /**
     * 选截止时间（秒）后执行 taskId：5 布置给 homeworkItem.ids 的班群，6 重置截止时间
     */
    private void pickDeadline(final MainHomeworkFragment fragment, final int taskId) {
        fragment.optionDialog = DialogFactory.createDatePickerDialog(fragment.getActivity(), new TimePickListener() {
            @Override
            public void onTimePicked(long time) {
                if (time < System.currentTimeMillis() / 1000) {
                    Toast.makeText(fragment.getActivity(), "无法选择过去的时间", Toast.LENGTH_LONG).show();
                    return;
                }
                fragment.optionDialog.dismiss();
                if (taskId == 5) {
                    fragment.loadData(5, 0, TextUtils.join(",", homeworkItem.ids), homeworkItem.homeworkId,
                            String.valueOf(time), homeworkItem.title);
                } else {
                    fragment.loadData(6, 0, homeworkItem.homeworkId, String.valueOf(time));
                }
            }
        });
        fragment.optionDialog.show();
    }
}
