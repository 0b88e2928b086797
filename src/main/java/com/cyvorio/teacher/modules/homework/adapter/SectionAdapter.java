/*
 * Draws one section node per row with its name, question count and an icon. It reports the view
 * type given at construction, so a multi-adapter can tell section rows from chapter rows.
 * KnowledgeAdapter builds one of these per level-1 node and passes the node's level as that type.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.grammar.R;

/**
 * 小节节点的适配器
 */
public class SectionAdapter extends BaseListAdapter{
    /**
     * Returned for every position, so all rows of one adapter share one view type.
     */
    private int viewType = 0;

    public SectionAdapter(Context context,int viewType) {
        super(context);
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SectionViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_homework_make_section_section, null);
            viewHolder = new SectionViewHolder(this);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.homework_make_section_sectiontxt);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.homework_make_section_icon);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.homework_make_section_sectionnum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SectionViewHolder) convertView.getTag();
        }
        SectionNode sectionNode = (SectionNode) getItem(position);
        viewHolder.titleText.setText(sectionNode.sectionName);
        // Appending "" makes the count a String, since an int passed to setText is read as a
        // resource id.
        viewHolder.countText.setText(sectionNode.questionCount+"");
        // Only a leaf with zero questions is greyed out, with the "no" icon and no count. A leaf
        // with questions, or any node with children, gets the next icon, darker text and a visible
        // count. A parent whose own count is 0 therefore still shows "0".
        if (sectionNode.children == null || sectionNode.children.size() == 0) {
            if (sectionNode.questionCount == 0) {
                viewHolder.icon.setImageResource(R.drawable.bt_homework_section_item_icon_no);
                viewHolder.titleText.setTextColor(Color.parseColor("#cacaca"));
                viewHolder.countText.setVisibility(View.GONE);
            } else {
                viewHolder.icon.setImageResource(R.drawable.bt_homework_section_item_icon_next);
                viewHolder.titleText.setTextColor(Color.parseColor("#808080"));
                viewHolder.countText.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.icon.setImageResource(R.drawable.bt_homework_section_item_icon_next);
            viewHolder.titleText.setTextColor(Color.parseColor("#808080"));
            viewHolder.countText.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
