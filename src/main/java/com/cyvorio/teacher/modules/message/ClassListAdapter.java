/*
 * List adapter that shows each class item as a single line of text on the contact-info page,
 * reusing recycled row views.
 */
package com.cyvorio.teacher.modules.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvorio.teacher.grammar.R;
import com.solsabex.framework.app.adapter.BaseListAdapter;

/**
 * 详细资料页的班级列表：每行显示一个班级名称
 */
class ClassListAdapter extends BaseListAdapter {

    final ContactInfoFragment fragment;

    ClassListAdapter(ContactInfoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row layout is inflated only when there is no recycled view; otherwise the existing row
        // is reused and only its text changes.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_regist_select_class_item, null);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.class_name_text);
        // The item is converted with String.valueOf, so a null item shows the text "null" instead
        // of throwing.
        nameText.setText(String.valueOf(getItem(position)));
        return convertView;
    }
}
