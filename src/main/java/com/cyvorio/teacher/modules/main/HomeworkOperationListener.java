/*
 * Shows a per-homework action menu when a homework entry is clicked. It builds three options
 * (delete, assign to other class groups, reset the deadline) and hands them with the item to a
 * HomeworkItemClickListener tagged for statistics. The options appear in a single-choice list
 * dialog stored in the fragment's shared progressDialog field.
 */
package com.cyvorio.teacher.modules.main;

import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.modules.base.TrackedItemListener;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.homework.adapter.HomeworkItemListener;

import java.util.ArrayList;
import java.util.List;

class HomeworkOperationListener implements HomeworkItemListener {

    final MainHomeworkFragment fragment;

    HomeworkOperationListener(MainHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHomeworkClicked(final HomeworkItem homeworkItem) {
        List<FragmentArgs> values = new ArrayList<FragmentArgs>();
        // The first FragmentArgs value is the option code. The stat tags below are keyed 0 to 2,
        // in the same order these three options are added.
        values.add(new FragmentArgs(4, -1, "删除作业", ""));
        values.add(new FragmentArgs(5, -1, "给其他班群布置此作业", ""));
        values.add(new FragmentArgs(6, -1, "重置作业截止日期", ""));

        // The fragment keeps one dialog field, so a dialog still showing is dismissed before the
        // field is overwritten. Without this it would stay on screen with nothing left referencing
        // it.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        TrackedItemListener listener = new HomeworkItemClickListener(this, values, homeworkItem);
        listener.setStatTag(0, "b_homework_delete");
        listener.setStatTag(1, "b_homework_copy");
        listener.setStatTag(2, "b_homework_modify");
        if (homeworkItem.ids != null && homeworkItem.ids.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < homeworkItem.ids.size(); i++) {
                sb.append(homeworkItem.ids.get(i));
                if (i != homeworkItem.ids.size() - 1) {
                    sb.append(",");
                }
            }
            sb.toString();
        }
        fragment.progressDialog = DialogFactory.createSingleListDialog(fragment.getActivity(),
                homeworkItem.title, values, listener);
        fragment.progressDialog.show();

    }

}
