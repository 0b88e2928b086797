/*
 * Handles taps on group rows of the knowledge tree with the same rules as child taps, except that
 * a top-level group switches between expanded and collapsed.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.ExpandableListView;

import com.solsabex.framework.log.Logger;
import com.cyvorio.teacher.base.bean.SectionNode;

class PhotoKnowsGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final AssignPhotoKnowsFragment photoKnowsFragment;

    PhotoKnowsGroupClickListener(AssignPhotoKnowsFragment fragment) {
        photoKnowsFragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            SectionNode section = (SectionNode) photoKnowsFragment.adapter.getGroup(groupPosition);
            // Level 0 nodes act as headers: tapping an open one collapses it, and tapping a closed
            // one expands it.
            if (section.level == 0) {
                if (photoKnowsFragment.listView.isGroupExpanded(groupPosition)) {
                    photoKnowsFragment.listView.collapseGroup(groupPosition);
                } else {
                    photoKnowsFragment.listView.expandGroup(groupPosition);
                }
            } else {
                // A leaf with null or empty children is toggled in the selection; any other node
                // goes to the knowledge dialog.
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
        // Returning true stops the list's own expand handling, so only the code above changes a
        // group's state.
        return true;
    }
}
