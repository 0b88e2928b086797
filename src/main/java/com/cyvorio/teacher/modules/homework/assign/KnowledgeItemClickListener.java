package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.log.Logger;
import com.cyvorio.teacher.base.bean.SectionNode;

/**
 * 知识点列表项点击回调，按层级和是否有子项分别处理
 */
class KnowledgeItemClickListener implements AdapterView.OnItemClickListener {

    final AssignKnowledgeFragment fragment;

    KnowledgeItemClickListener(AssignKnowledgeFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Level-0 nodes toggle in place. Deeper nodes without children open their questions, and
        // those with children open the chapter dialog. Any exception is logged instead of propagating.
        try {
            SectionNode node = (SectionNode) fragment.knowledgeAdapter
                    .getItem(position);
            if (node.level == 0) {
                fragment.knowledgeAdapter.selectSection(node);
            } else {
                if (node.children == null || node.children.size() == 0) {
                    fragment.openKnowledgeQuestions(node);
                } else {
                    fragment.showChapterDialog(node);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("", "", e);
        }
    }
}
