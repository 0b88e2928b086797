/*
 * Section list adapter: each row shows a SectionNode's sectionName with the icon hidden, and a
 * note on the right that subclasses fill by overriding bindMark.
 */
package com.cyvorio.teacher.modules.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.grammar.R;

/**
 * 章节列表：每行显示一个 SectionNode 的名称
 */
class CommonListAdapter extends BaseListAdapter {

    final Context activity;

    /**
     * Rows are inflated with activity while the superclass receives context, and the two may
     * differ.
     */
    CommonListAdapter(Context activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.dialog_common_list_item, null);
            // The icon is hidden once at inflation, and nothing here shows it again, so recycled
            // rows stay without an icon.
            convertView.findViewById(R.id.dialog_common_list_item_icon).setVisibility(View.GONE);
        }
        SectionNode node = (SectionNode) getItem(position);
        ((TextView) convertView.findViewById(R.id.dialog_common_list_item_title)).setText(node.sectionName);
        // Called on every bind, recycled rows included, so an override must set the note's
        // visibility each time.
        bindMark(convertView, node);
        return convertView;
    }

    /**
     * 行右侧的说明，默认不显示
     */
    void bindMark(View row, SectionNode node) {
        // The default hides the note; an override that shows it must also handle rows where it
        // should stay hidden.
        row.findViewById(R.id.dialog_common_list_item_desc).setVisibility(View.GONE);
    }
}
