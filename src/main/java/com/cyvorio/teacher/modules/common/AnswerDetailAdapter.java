/*
 * List adapter for the answer detail dialog that shows each StudentInfo item as a row with the
 * student's userName.
 */
package com.cyvorio.teacher.modules.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.base.bean.StudentInfo;
import com.cyvorio.teacher.grammar.R;

/**
 * 答案详情中选了该答案的学生：每格一个学生姓名
 */
class AnswerDetailAdapter extends BaseListAdapter {

    /**
     * The same context is passed to the superclass and kept here for inflating rows.
     */
    final Context activity;

    AnswerDetailAdapter(Context context) {
        super(context);
        this.activity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only for a new row; recycled rows just get the name text rebound.
            convertView = View.inflate(activity, R.layout.dialog_answer_detail_item, null);
        }
        // Items must be StudentInfo, or the cast throws.
        StudentInfo student = (StudentInfo) getItem(position);
        ((TextView) convertView.findViewById(R.id.dialog_answer_detail_item_studentname)).setText(student.userName);
        return convertView;
    }
}
