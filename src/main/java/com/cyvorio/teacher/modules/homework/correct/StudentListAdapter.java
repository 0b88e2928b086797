/*
 * List adapter for student rows. Each row shows an avatar loaded from the item's content field and
 * uses the item's title as the name. Rows are recycled, with a StudentViewHolder stored as each
 * row's tag.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;

class StudentListAdapter extends BaseListAdapter {

    final CorrectSummaryFragment fragment;

    public StudentListAdapter(CorrectSummaryFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentViewHolder holder;
        // A new row is inflated and its two views are looked up once. A recycled row reuses the
        // holder from its tag, so every row must be built by this method for the cast to hold.
        if (convertView == null) {
            convertView = View.inflate(this.context,
                    R.layout.layout_studentlist_item, null);
            holder = new StudentViewHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(
                    R.id.studentlist_item_studenticon);
            holder.nameView = (TextView) convertView.findViewById(
                    R.id.studentlist_item_studentname);
            convertView.setTag(holder);
        } else {
            holder = (StudentViewHolder) convertView.getTag();
        }

        HomeworkInfo info = (HomeworkInfo) getItem(position);
        // Both views are rebound on every call, because a recycled row still shows the previous
        // student; default_img is passed as the fallback image.
        ImageLoader.getInstance().displayImage(
                info.content, holder.avatar,
                R.drawable.default_img, new CircleBitmapDisplayer());
        holder.nameView.setText(info.title);
        return convertView;
    }
}
