/*
 * Handles taps on child rows of the knowledge tree. A top-level node expands its group, a node
 * without children toggles its selection, and a node with children opens the knowledge dialog for
 * it.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.ExpandableListView;

import com.solsabex.framework.log.Logger;
import com.cyvorio.teacher.base.bean.SectionNode;

class PhotoKnowsChildClickListener implements ExpandableListView.OnChildClickListener {
    final AssignPhotoKnowsFragment photoKnowsFragment;

    PhotoKnowsChildClickListener(AssignPhotoKnowsFragment fragment) {
        photoKnowsFragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        try {
            SectionNode section = (SectionNode) photoKnowsFragment.adapter.getChild(groupPosition, childPosition);
            if (section.level == 0) {
                photoKnowsFragment.listView.expandGroup(groupPosition);
            } else {
                // A null or empty children list marks a leaf, and only leaves are toggled
                // directly.
                if (section.children == null || section.children.size() == 0) {
                    photoKnowsFragment.toggleSelection(section);
                } else {
                    photoKnowsFragment.showKnowledgeDialog(section);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("", "", e);
        }
        // Returning true marks the click as handled in every case, even after an error.
        return true;
    }
}
