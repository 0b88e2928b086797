/*
 * When a row is tapped, toggles selection of the matching entry in the captured node's children
 * list.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.SectionNode;

class PhotoKnowsItemClickListener implements AdapterView.OnItemClickListener{
    final AssignPhotoKnowsFragment photoKnowsFragment;
    final SectionNode section;

    PhotoKnowsItemClickListener(AssignPhotoKnowsFragment fragment, SectionNode node) {
        photoKnowsFragment = fragment;
        section = node;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Row index i is used directly as an index into section.children, so the shown list must
        // keep the same order.
        SectionNode section1 = (SectionNode) section.children.get(i);
        // contains and remove rely on the item's equals; a second tap removes what the first tap
        // added.
        if (photoKnowsFragment.selectedItems.contains(section1)) {
            photoKnowsFragment.selectedItems.remove(section1);
        } else {
            photoKnowsFragment.selectedItems.add(section1);
        }
    }
}
