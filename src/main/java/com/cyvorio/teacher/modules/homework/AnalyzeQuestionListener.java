/*
 * Handles a tap on a question in the homework overview. It packs the overview fragment's grouped
 * sections, the tapped question and its homework into a Bundle. The new page is opened through
 * that same fragment. The target page depends on the question's type, and only type 2 also
 * receives the whole question list and the tapped position.
 */
package com.cyvorio.teacher.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.adapter.QuestionClickListener;
import com.cyvorio.teacher.modules.homework.correct.AnswerCorrectFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 题目点击监听，跳转到分析页
 */
class AnalyzeQuestionListener implements QuestionClickListener {

    /**
     * The overview fragment this listener reads groupedSections and homeworkItem from, and through
     * which it opens the next page.
     */
    final HomeworkOverviewFragment fragment;

    AnalyzeQuestionListener(HomeworkOverviewFragment f) {
        fragment = f;
    }

    @Override
    public void onQuestionClick(QuestionItem item, int position,
                                List questions) {
        Bundle bd = new Bundle();
        bd.putSerializable("questionGroup", fragment.groupedSections);
        bd.putSerializable("questionItem", item);
        bd.putSerializable("homeworkItem", fragment.homeworkItem);
        // A written question (type 2) is corrected by hand: it opens the correction of its answers.
        if (item.type == 2) {
            // The raw list is cast to Serializable, so the caller must pass a list class that
            // implements it, or the cast throws. showIndex is the 1-based position: a tap on the
            // first row gives index 0 and showIndex 1.
            bd.putSerializable("questionItems", (Serializable) questions);
            bd.putInt("index", position);
            bd.putInt("showIndex", position + 1);
            bd.putBoolean("hasOriginal", true);
        }
        // Fragment.instantiate builds the chosen page by class name with bd as its arguments; the
        // cast requires both targets to extend BaseSubFragment.
        BaseSubFragment f = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(),
                (item.type == 2 ? AnswerCorrectFragment.class : QuestionAnalyizeFragment.class).getName(), bd);
        fragment.showFragment(f);
    }
}
