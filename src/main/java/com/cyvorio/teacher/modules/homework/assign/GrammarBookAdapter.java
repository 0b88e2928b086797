/*
 * Expandable list adapter over the host fragment's books list of TeachingNode. Each book is a
 * group, and its children are listed only when it has more than one. Group and child rows share
 * one layout and holder class. A row is highlighted in the base colour when its value matches the
 * "grammar_bookValue" string saved in PrefsUtil. Every other row is drawn grey.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.bean.TeachingNode;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;

public class GrammarBookAdapter extends BaseExpandableListAdapter {

    /**
     * Every call reads fragment.books directly, so the adapter keeps no list of its own and always
     * shows the host's current data.
     */
    final AssignGrammarBookFragment fragment;

    public GrammarBookAdapter(AssignGrammarBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the book node or its children list is missing. getChildrenCount
        // reports zero children for such nodes, so the list does not ask for them.
        TeachingNode node = (TeachingNode) fragment.books.get(groupPosition);
        if (node != null && node.children != null) {
            return node.children.get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        GrammarBookViewHolder holder;
        // A new row is inflated and its title view is looked up once, then the holder is kept in
        // the view tag. Recycled rows get the holder back from the tag and skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(),
                    R.layout.layout_grammar_book_item, null);
            holder = new GrammarBookViewHolder(GrammarBookAdapter.this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.assign_grammar_book_txt);
            convertView.setTag(holder);
        } else {
            holder = (GrammarBookViewHolder) convertView.getTag();
        }
        TeachingNode data = (TeachingNode) getChild(groupPosition, childPosition);
        holder.titleView.setText(data.getName());
        // A 15dp left padding indents child rows, since groups use the same layout.
        convertView.setPadding(ScreenUtils.dpToPx(15.0F), 0, 0, 0);
        // Only the child whose value equals the saved book value is highlighted. An empty or
        // missing saved value leaves every child grey.
        if(!TextUtils.isEmpty(PrefsUtil.getString("grammar_bookValue"))&&
                PrefsUtil.getString("grammar_bookValue").equals(data.getValue())){
            holder.titleView.setTextColor(fragment.getResources().getColor(R.color
                    .color_base));
        }else {
            holder.titleView.setTextColor(Color.parseColor("#5e6166"));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        TeachingNode node = (TeachingNode) fragment.books.get(groupPosition);
        // A book with one child or none reports zero children, so it shows as a plain group. For
        // example, 1 child gives 0 and 3 children give 3.
        if (node != null && node.children != null&&node.children.size()>1) {
            return node.children.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fragment.books.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return fragment.books.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GrammarBookViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(),
                    R.layout.layout_grammar_book_item, null);
            holder = new GrammarBookViewHolder(GrammarBookAdapter.this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.assign_grammar_book_txt);
            convertView.setTag(holder);
        } else {
            holder = (GrammarBookViewHolder) convertView.getTag();
        }
        TeachingNode node = (TeachingNode) fragment.books.get(groupPosition);
        // Example: a node "Unit 1" whose parent is "Book A" shows as "Unit 1(Book A)". With no
        // parent, or a parent with an empty name, only "Unit 1" shows.
        if(node.parent!=null&&!TextUtils.isEmpty(node.parent.getName())){
            holder.titleView.setText(node.getName() + "("+node.parent.getName()+")");
        }else {
            holder.titleView.setText(node.getName());
        }
        // The group is highlighted when the saved value matches its own value or its first child's
        // value. So a saved value naming the child of a single-child book, whose child list is
        // hidden, still marks the group.
        if(!TextUtils.isEmpty(PrefsUtil.getString("grammar_bookValue"))&&
                (PrefsUtil.getString("grammar_bookValue").equals(
                        node.getValue())||(node.children!=null&&node.children.size()>0
                        &&PrefsUtil.getString("grammar_bookValue").
                        equals(((TeachingNode)node.children.get(0)).getValue())))){
            holder.titleView.setTextColor(fragment.getResources().getColor(R.color.color_base));
        }else {
            holder.titleView.setTextColor(Color.parseColor("#5e6166"));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions rather than data keys, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, which lets the list deliver child clicks.
        return true;
    }


}
