/*
 * Expandable list adapter over SectionNode groups handed in through setSections. Group rows show
 * the section name and an arrow that follows the host listView's expansion state. Child rows show
 * an HTML title, the chosen item count and a divider. Each child row also gets plus and minus
 * listeners bound to its node. Those listeners change itemCount, save the node through the
 * homework service and call notifyDataSetChanged, which redraws the counts here.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语法精练展开列表适配器，渲染章节分组行（箭头图标+标题）
 * 和子项行（题量增减按钮+已选题量）
 */
class GrammarSectionAdapter extends BaseExpandableListAdapter {

    final AssignGrammarFragment fragment;
    /**
     * Starts as an empty list so the adapter reports zero groups before setSections is called.
     */
    private List sections = new ArrayList<>();

    public GrammarSectionAdapter(AssignGrammarFragment hostFragment,
                                 FragmentActivity activity) {
        this.fragment = hostFragment;
    }

    public void setSections(List sections) {
        // The given list is kept by reference, and setSections then redraws at once.
        this.sections = sections;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group node or its children list is missing. getChildrenCount
        // reports zero in that case, so no child row is requested.
        SectionNode node = (SectionNode) sections.get(groupPosition);
        if (node != null && node.children != null) {
            return node.children.get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        GrammarSectionViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(),
                    R.layout.layout_assign_grammar_child_item, null);
            // Child rows fill the title, count, buttons, divider and make layout. Group rows use
            // the same holder class but fill only the title and arrow.
            holder = new GrammarSectionViewHolder(fragment);
            holder.titleView = (TextView) convertView.findViewById(R.id
                    .assign_grammar_child_sectiontxt);
            holder.increaseView = (ImageView) convertView.findViewById(R.id
                    .assign_grammar_increase);
            holder.decreaseView = (ImageView) convertView.findViewById(R.id
                    .assign_grammar_decrease);
            holder.countView = (TextView) convertView.findViewById(R.id
                    .assign_grammar_add_num);
            holder.dividerView = convertView.findViewById(R.id.divider);
            holder.makeLayout = convertView.findViewById(R.id
                    .assign_grammar_make_layout);
            convertView.setTag(holder);
        } else {
            holder = (GrammarSectionViewHolder) convertView.getTag();
        }

        SectionNode child = (SectionNode) getChild(groupPosition, childPosition);
        // Child titles are rendered through HtmlTextUtil, while group titles are set as plain
        // text.
        HtmlTextUtil.setHtmlText(holder.titleView, child.sectionName);
        // Prefixing "" turns the int into text, because setText with an int argument is read as a
        // string resource id.
        holder.countView.setText("" + child.itemCount);
        // Hides the divider under the last child of a group. With 4 children, position 3 has none
        // and positions 0–2 show one. The VISIBLE branch restores the divider on recycled rows.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // New listeners are bound on every draw, so a recycled row's buttons act on the node it
        // now shows.
        holder.decreaseView.setOnClickListener(new DecreaseClickListener(this, child));
        holder.increaseView.setOnClickListener(new IncreaseClickListener(this, child));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing node or children list counts as zero children.
        SectionNode node = (SectionNode) sections.get(groupPosition);
        if (node != null && node.children != null) {
            return node.children.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GrammarSectionViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(),
                    R.layout.layout_assign_grammar_group_item, null);
            holder = new GrammarSectionViewHolder(fragment);
            holder.titleView = (TextView) convertView.findViewById(R.id
                    .assign_grammar_group_sectiontxt);
            holder.arrowView = (ImageView) convertView.findViewById(R.id
                    .assign_grammar_group_section_icon);
            convertView.setTag(holder);
        } else {
            holder = (GrammarSectionViewHolder) convertView.getTag();
        }
        SectionNode node = (SectionNode) sections.get(groupPosition);
        holder.titleView.setText(node.sectionName);
        // The arrow reads expansion state from the host's listView: down when the group is
        // expanded, left when it is collapsed.
        if (fragment.listView.isGroupExpanded(groupPosition)) {
            holder.arrowView.setImageResource(R.drawable.icon_grammar_downarrow);
        } else {
            holder.arrowView.setImageResource(R.drawable.icon_grammar_leftarrow);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are selectable, so the list can deliver clicks on them.
        return true;
    }
}
