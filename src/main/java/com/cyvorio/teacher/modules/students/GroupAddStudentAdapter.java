/*
 * List adapter for the add-student screen, where each row shows a student's name, a round avatar
 * and an action label. Rows are recycled through a view holder kept in the row's tag. A student
 * whose isJoin is 1 gets a plain joined label with no click handler. Any other student gets a
 * styled add button whose handler passes the row position and student id to the fragment's
 * addStudent.
 */
package com.cyvorio.teacher.modules.students;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.bean.StudentInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;

class GroupAddStudentAdapter extends BaseListAdapter {

    final GroupAddStudentFragment fragment;

    public GroupAddStudentAdapter(GroupAddStudentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GroupAddStudentViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered. Its child views are looked
        // up once and stored in the holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_group_add_student_item, null);
            viewHolder = new GroupAddStudentViewHolder(fragment);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.group_add_student_list_item_userimg);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.group_add_student_list_item_username);
            viewHolder.actionView = (TextView) convertView.findViewById(R.id.group_add_student_list_item_add);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses the holder from its tag. Each branch below therefore resets
            // the text, colour, background and listener; otherwise the previous row's state, such
            // as an add listener on a joined student, would carry over.
            viewHolder = (GroupAddStudentViewHolder) convertView.getTag();
        }
        final StudentInfo item = (StudentInfo) getItem(position);
        viewHolder.nameView.setText(item.userName);
        ImageLoader.getInstance().displayImage(item.headPhoto, viewHolder.avatarView, R.drawable.bt_message_default_head, new CircleBitmapDisplayer());
        // A new AddStudentClickListener is bound on every getView call, so the position it
        // captures always matches the row currently shown.
        if (item.isJoin == 1) {
            viewHolder.actionView.setText("已加入");
            viewHolder.actionView.setBackgroundDrawable(null);
            viewHolder.actionView.setTextColor(Color.parseColor("#4a4a4a"));
            viewHolder.actionView.setOnClickListener(null);
        } else {
            viewHolder.actionView.setText("添加");
            viewHolder.actionView.setTextColor(Color.WHITE);
            viewHolder.actionView.setBackgroundResource(R.drawable.bg_add_student_item);
            viewHolder.actionView.setOnClickListener(new AddStudentClickListener(this, position, item));
        }
        return convertView;
    }
}
