/*
 * Item click handler for a list built from one node's children. The click position indexes
 * item.children directly, and the host opens the questions of the chosen child.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.SectionNode;

/**
 * 知识点子项点击回调，将所点子项交给宿主页面处理
 */
class KnowledgeSectionClickListener implements AdapterView.OnItemClickListener {

    final AssignKnowledgeFragment fragment;
    final SectionNode item;

    KnowledgeSectionClickListener(AssignKnowledgeFragment hostFragment, SectionNode node) {
        this.fragment = hostFragment;
        this.item = node;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must follow the order of item.children as shown by the list's adapter.
        SectionNode child = (SectionNode) item.children.get(position);
        fragment.openKnowledgeQuestions(child);
    }
}
