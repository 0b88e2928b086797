/*
 * Expandable list adapter over SectionNode groups whose children are also SectionNodes. Group rows
 * show the section name, plus a next arrow only when the group has children. Child rows show a
 * checkbox for leaf nodes, checked when the fragment's selectedItems contains the node, and a next
 * arrow for nodes with children of their own. Row views are reused through a KnowsViewHolder kept
 * in each view's tag. Ids are plain positions and are declared unstable.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

class KnowsExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Starts empty so the list can be drawn before setItems is called.
     */
    private List items = new ArrayList();

    /**
     * Stores the caller's list itself and does not notify the list view; the list must not be
     * null, or getGroupCount throws.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group node or its children list is null; a childPosition past the
        // end still throws from the list.
        SectionNode node = (SectionNode) items.get(groupPosition);
        if (node != null && node.children != null) {
            return node.children.get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        KnowsViewHolder viewHolder = null;
        // A fresh row is inflated and gets a new holder; a recycled row brings its holder back
        // through its tag.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.layout_assign_photo_knows_section_item, null);
            viewHolder = new KnowsViewHolder(fragment);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.assign_photo_knows_section_sectiontxt);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.assign_photo_knows_section_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KnowsViewHolder) convertView.getTag();
        }
        // getChild may return null, but rows are only requested below getChildrenCount, which is 0
        // in that case.
        SectionNode bean = (SectionNode) this.getChild(groupPosition, childPosition);
        viewHolder.textView.setText(bean.sectionName);
        // Leaf node: its checkbox is set selected or unselected on every bind, because a recycled
        // row keeps its old state; a null selectedItems counts as unselected.
        if (bean.children == null || bean.children.size() == 0) {
            viewHolder.iconView.setImageResource(R.drawable.bg_checkbox_markrmd);
            if (fragment.selectedItems != null && fragment.selectedItems.contains(bean)) {
                viewHolder.iconView.setSelected(true);
            } else {
                viewHolder.iconView.setSelected(false);
            }
        } else {
            viewHolder.iconView.setImageResource(R.drawable.bt_homework_section_item_icon_next);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group node or null children list counts as no children.
        SectionNode node = (SectionNode) items.get(groupPosition);
        if (node != null && node.children != null) {
            return node.children.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        KnowsViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.layout_assign_photo_knows_chapter_item, null);
            viewHolder = new KnowsViewHolder(fragment);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.assign_photo_knows_chapter_sectiontxt);
            // Group rows look up the same icon id as child rows, inside the chapter layout.
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.assign_photo_knows_section_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KnowsViewHolder) convertView.getTag();
        }
        SectionNode bean = (SectionNode) items.get(groupPosition);
        viewHolder.textView.setText(bean.sectionName);
        // Visibility is set in both branches because a recycled row may have hidden the icon.
        if (bean.children != null && bean.children.size() != 0) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setImageResource(R.drawable.bt_homework_section_item_icon_next);
        } else {
            viewHolder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child may be clicked, leaves and branches alike.
        return true;
    }

    private final AssignPhotoKnowsFragment fragment;

    /**
     * Rows are inflated with fragment.getActivity() at draw time, so the fragment must be attached
     * while the list draws.
     */
    public KnowsExpandableAdapter(AssignPhotoKnowsFragment fragment, FragmentActivity activity) {
        super();
        this.fragment = fragment;
    }
}
