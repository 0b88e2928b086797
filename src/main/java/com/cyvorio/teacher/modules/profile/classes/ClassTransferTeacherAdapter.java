/*
 * List adapter that renders one teacher row per GradeClass item, showing the photo, name, phone
 * and sex. Rows are recycled through a view holder stored as the view tag, so child views are
 * looked up only when a new row is inflated. Items are cast to GradeClass, so the list given to
 * setItems must hold only that type.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.bean.GradeClass;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;

class ClassTransferTeacherAdapter extends BaseListAdapter {

    final ClassTransferSelectFragment fragment;
    public ClassTransferTeacherAdapter(ClassTransferSelectFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ClassTransferTeacherViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated once and
        // its four child views are stored in a new holder.
        if (null == convertView) {
            convertView = View.inflate(fragment.getActivity(), R.layout.layout_class_transfer_select_item, null);
            holder = new ClassTransferTeacherViewHolder(fragment);
            holder.icon = (ImageView) convertView.findViewById(R.id.class_transfer_teacher_item_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.class_transfer_teacher_item_name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.class_transfer_teacher_item_phone);
            holder.sexText = (TextView) convertView.findViewById(R.id.class_transfer_teacher_item_sex);
            convertView.setTag(holder);
        } else {
            // A recycled row still carries the holder that was set when it was first inflated.
            holder = (ClassTransferTeacherViewHolder) convertView.getTag();
        }

        GradeClass classInfo = (GradeClass) this.getItem(i);
        // The head photo is loaded into the holder's icon with a circle displayer, and the default
        // teacher drawable is passed along with it.
        ImageLoader.getInstance().displayImage(classInfo.headPhoto, holder.icon, R.drawable.bt_chat_teacher_default,
                new CircleBitmapDisplayer());
        holder.nameText.setText(classInfo.userName);
        holder.phoneText.setText(classInfo.mobile);
        // Only the exact string "1" shows 男; any other value, including null, shows 女.
        holder.sexText.setText("1".equals(classInfo.sex) ? "男" : "女");
        return convertView;
    }
}
