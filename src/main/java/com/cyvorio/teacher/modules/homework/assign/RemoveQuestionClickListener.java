/*
 * Removes one knowledge entry from both the fragment's knowledges collection and the flow layout
 * that shows it. It hides the flow once no child views remain.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.cyvorio.teacher.base.bean.SectionNode;

class RemoveQuestionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        fragment.knowledges.remove(item);
        fragment.knowledgeFlow.removeView(itemView);
        // Checks the view count, not the data, so the flow stays visible while any view remains.
        if (fragment.knowledgeFlow.getChildCount() == 0) {
            fragment.knowledgeFlow.setVisibility(View.GONE);
        }
    }

    RemoveQuestionClickListener(AssignPhotoQuestionFragment fragment, SectionNode item, View itemView) {
        this.fragment = fragment;
        this.item = item;
        this.itemView = itemView;
    }

    private final AssignPhotoQuestionFragment fragment;
    private final SectionNode item;
    private final View itemView;
}
