/*
 * Binds StudentInfo items to student list rows and reuses row views through a StudentItemHolder
 * stored as each view's tag. Each row shows the student's name and a circular avatar, plus a
 * right-hand value chosen by sortMode. Mode 1 shows rightRate as a percentage, mode 2 shows the
 * submit time, and mode 3 shows monthRate as a percentage; any other mode hides the value. Callers
 * set the mode with setSortMode before the list is redrawn.
 */
package com.cyvorio.teacher.modules.students.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.bean.StudentInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.DateFormatUtil;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;

@SuppressLint("SimpleDateFormat")
public class StudentListAdapter extends BaseListAdapter {
	/**
	 * Defaults to 0, which hides the sort column until setSortMode picks mode 1, 2 or 3.
	 */
	private int sortMode;

	public StudentListAdapter(Context context){
		super(context);
	}
	public void setSortMode(int sortMode) {
		this.sortMode = sortMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		StudentItemHolder holder = null;
		// Only a new row inflates its layout and looks up its views; a recycled row takes its
		// holder from the tag.
		if (view == null) {
			view = View.inflate(context, R.layout.layout_student_list_item, null);
			holder = new StudentItemHolder(this);
			holder.avatarView = (ImageView) view.findViewById(R.id.student_list_item_userimg);
			holder.nameView = (TextView) view.findViewById(R.id.student_list_item_username);
			holder.sortView = (TextView) view.findViewById(R.id.student_list_item_sort);
			view.setTag(holder);
		} else {
			holder = (StudentItemHolder) view.getTag();
		}
		// 找到item显示数据
		StudentInfo studentInfo = (StudentInfo) getItem(position);
		holder.nameView.setText(studentInfo.userName);
		ImageLoader.getInstance().displayImage(studentInfo.headPhoto, holder.avatarView, R.drawable.bt_message_default_head, new CircleBitmapDisplayer());
		// A recycled row may have been hidden under an earlier mode, so the view is made visible
		// again on every bind.
		holder.sortView.setVisibility(View.VISIBLE);
		// The rate is cut down to a whole percent, so 0.876 becomes (int)87.6 = 87 and shows as
		// "87%". A negative rate means no score: the text becomes ungraded if a submit time
		// exists, otherwise not submitted, in the grey colour.
		if(sortMode == 3) {
			double monthRate = studentInfo.monthRate;
			holder.sortView.setText(String.valueOf((int)(100*monthRate))+"%");
			if(monthRate>=0){
				holder.sortView.setTextColor(context.getResources().getColor(R.color.color_base));
			} else {
				if(!TextUtils.isEmpty(studentInfo.submitTime)){
					holder.sortView.setText("未批改");
				} else
					holder.sortView.setText("未提交");
				holder.sortView.setTextColor(context.getResources().getColor(R.color.color_cdcdcd));
			}
		} else if(sortMode == 2) {
			if(!TextUtils.isEmpty(studentInfo.submitTime)){
				// submitTime must hold a numeric string; it is parsed as a long and formatted by
				// DateFormatUtil.formatTime.
				holder.sortView.setText(DateFormatUtil.formatTime(Long.parseLong(studentInfo.submitTime)));
				holder.sortView.setTextColor(context.getResources().getColor(R.color.color_base));
			} else {
				holder.sortView.setText("未提交");
				holder.sortView.setTextColor(context.getResources().getColor(R.color.color_cdcdcd));
			}
		} else if(sortMode == 1) {
			// Uses the same whole-percent and negative-rate rules as mode 3, applied to rightRate.
			double rightRate = studentInfo.rightRate;
			holder.sortView.setText(String.valueOf((int)(100*rightRate)) + "%");
			if(rightRate >= 0){
				holder.sortView.setTextColor(context.getResources().getColor(R.color.color_base));
			} else {
				if(!TextUtils.isEmpty(studentInfo.submitTime)){
					holder.sortView.setText("未批改");
				} else
					holder.sortView.setText("未提交");
				holder.sortView.setTextColor(context.getResources().getColor(R.color.color_cdcdcd));
			}
		} else
			holder.sortView.setVisibility(View.GONE);

		return view;
	}
}
