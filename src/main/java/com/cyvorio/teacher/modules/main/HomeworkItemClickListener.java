package com.cyvorio.teacher.modules.main;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.modules.base.TrackedItemListener;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TimePickListener;

import java.util.List;

/**
 * 作业操作菜单的点击：删除作业先确认，重置截止日期先选时间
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
        case 6:
            fragment.optionDialog = DialogFactory.createDatePickerDialog(fragment.getActivity(), new TimePickListener() {
                @Override
                public void onTimePicked(long time) {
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
}
