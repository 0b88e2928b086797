/*
 * Shows a chapter and section tree as a flat list of child adapters, one per visible node. Every
 * root is shown, and a node's children appear only when that node's branch holds the current
 * selection. Each change of selection or data discards all child adapters and rebuilds the list
 * from the roots. During that rebuild, insertIndex serves as a running position that buildItems
 * advances.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.content.Context;

import com.solsabex.framework.app.adapter.MultiAdapter;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识树的展示和收起功能
 */
public class KnowledgeAdapter extends MultiAdapter {
    private List sections;
    private SectionNode currentSection;
    /**
     * Running insert position shared by the recursive buildItems calls; it is reset to 0 before
     * each rebuild.
     */
    private int insertIndex = 0;
    private Context context;
    public KnowledgeAdapter(Context context) {
        super();
        this.context = context;
    }
    /**
     * 判断node是否位于root所在的分支内
     * @return true表示node就是root或root的下级节点
     */
    private boolean isInSelectedBranch(SectionNode root, SectionNode node) {
        // With no selection nothing is expanded. Since buildItems passes currentSection as node,
        // this check also keeps node.parent from being read on a null node.
        if (currentSection != null) {
            if (root == node) {
                return true;
            } else {
                SectionNode parent = node.parent;
                while (parent != null) {
                    if (parent == root) {
                        return true;
                    }
                    parent = parent.parent;
                }


            }
        }
        return false;
    }

    /**
     * Depth-first: each node is added at insertIndex, and its children follow right after it when
     * the selection lies in its branch. E.g. roots A and B with B's child B1 selected give A, B,
     * B1, because B1's parent is B while A is not among B1's ancestors.
     */
    private void buildItems(List roots) {
        if (roots == null || roots.isEmpty()) {
            return;
        }
        for (int i = 0; i < roots.size(); i++) {
            SectionNode root = (SectionNode) roots.get(i);
            // Level 0 becomes a ChapterAdapter and level 1 a SectionAdapter, each holding only
            // this node. Any other level gets no adapter but still advances insertIndex.
            switch (root.level) {
                case 0:
                    ChapterAdapter chapterAdapter = new ChapterAdapter(context,root.level);
                    List chapList = new ArrayList();
                    chapList.add(root);
                    chapterAdapter.setItems(chapList);
                    addAdapter(insertIndex, chapterAdapter);
                    break;
                case 1:
                    SectionAdapter sectionAdapter = new SectionAdapter(context,root.level);
                    List sectionList = new ArrayList();
                    sectionList.add(root);
                    sectionAdapter.setItems(sectionList);
                    addAdapter(insertIndex, sectionAdapter);
                    break;
                default:
                    break;
            }
            insertIndex++;
            if (isInSelectedBranch(root, currentSection)) {
                buildItems(root.children);
            }
        }
    }

    /**
     * Choosing a different node selects it. Choosing the selected node again collapses it by
     * moving the selection to its parent, or to null when it has no parent. A selected leaf chosen
     * again leaves everything unchanged and skips the rebuild.
     */
    public void selectSection(SectionNode ch) {
        if (ch == null) {
            return;
        }
        insertIndex = 0;
        if (ch == currentSection) {
            if (ch.isLeaf) {
                return;
            } else {
                currentSection = currentSection.parent;
            }
        } else {
            currentSection = ch;
        }
        // Stores the selected id under "select_sectionId", or an empty string when the selection
        // became null.
        PrefsUtil.putString("select_sectionId", currentSection == null ? "" : currentSection.sectionId);
        clearAdapters();
        buildItems(sections);
        notifyDataSetChanged();
    }

    /**
     * Keeps a reference to the roots and rebuilds with the current selection unchanged, so a
     * selection made earlier still decides which branches open.
     */
    public void setData(List chapters) {
        this.sections = chapters;
        insertIndex = 0;
        clearAdapters();
        buildItems(this.sections);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Three view types are declared; the adapters built here are constructed with levels 0 and
        // 1 as their view types.
        return 3;
    }
}
