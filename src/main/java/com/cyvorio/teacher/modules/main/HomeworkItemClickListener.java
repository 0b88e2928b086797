/*
 * Handles a tap in a homework item's operation menu. The entry type comes from the FragmentArgs at
 * the tapped position. Type 4 hands the item to the fragment's delete confirmation. Type 5 opens a
 * confirm page whose submit listener fills the item's class ids and calls fragment.loadData. Type
 * 6 shows a date picker stored in fragment.optionDialog. The picker only closes and calls loadData
 * when the picked time is not in the past. Every path reads the shared MainHomeworkFragment
 * through the HomeworkOperationListener.
 */
package com.cyvorio.teacher.modules.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.modules.base.TrackedItemListener;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TimePickListener;
import com.cyvorio.teacher.modules.homework.MakeConfirmFragment;
import com.cyvorio.teacher.modules.homework.MakeConfirmSubmitListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业操作菜单的点击：删除作业先确认；给其他班群布置在确认页选班群和截止时间；重置截止日期先选时间，
 * 过去的时间不接受，选择框留着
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
        // Any progress dialog still showing is closed before the chosen action opens its own
        // dialog or page.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // values must run parallel to the menu rows, because the tapped position indexes straight
        // into it; types not listed here do nothing.
        switch (values.get(position).type) {
        case 4:
            fragment.showDeleteConfirm(homeworkItem);
            break;
        case 5:
            chooseClasses(fragment);
            break;
        case 6:
            fragment.optionDialog = DialogFactory.createDatePickerDialog(fragment.getActivity(), new TimePickListener() {
                @Override
                public void onTimePicked(long time) {
                    // The picker returns seconds, so the current time is divided down from
                    // milliseconds before comparing. A time 60 seconds before now shows the toast
                    // and returns, and the picker stays open for another choice.
                    if (time < System.currentTimeMillis() / 1000) {
                        Toast.makeText(fragment.getActivity(), "无法选择过去的时间", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The dismiss runs only after the check passes, so a valid time both closes
                    // the picker and sends the new deadline as a string.
                    fragment.optionDialog.dismiss();
                    fragment.loadData(6, 0, homeworkItem.homeworkId, String.valueOf(time));
                }
            });
            fragment.optionDialog.show();
            break;
        default:
            break;
        }
    }

    /**
     * 确认页选班群（本作业的班级不可选）和截止时间，提交后布置给所选班群（homeworkItem.ids）
     */
    private void chooseClasses(final MainHomeworkFragment fragment) {
        Bundle args = new Bundle();
        args.putString("title", "给其他班群布置此作业");
        args.putSerializable("homeworkItem", homeworkItem);
        MakeConfirmFragment confirmFragment = (MakeConfirmFragment) Fragment.instantiate(fragment.getActivity(),
                MakeConfirmFragment.class.getName(), args);
        confirmFragment.setSubmitListener(new MakeConfirmSubmitListener() {
            @Override
            public void onSubmit(List classList, long deadline, String saveTitle) {
                // A fresh list replaces any earlier ids each time the page is submitted, so a
                // second submit does not add to the first.
                homeworkItem.ids = new ArrayList();
                for (Object info : classList) {
                    homeworkItem.ids.add(((ClassInfo) info).classId);
                }
                // The class ids are sent comma-joined; for example, classes 11 and 12 become
                // "11,12". An empty save title falls back to the homework's own title.
                fragment.loadData(5, 0, TextUtils.join(",", homeworkItem.ids), homeworkItem.homeworkId,
                        String.valueOf(deadline), TextUtils.isEmpty(saveTitle) ? homeworkItem.title : saveTitle);
            }
        });
        fragment.showFragment(confirmFragment);
    }
}
