package com.cyvorio.teacher.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.adapter.QuestionClickListener;

import java.util.List;

/**
 * 题目点击监听，跳转到分析页
 */
class AnalyzeQuestionListener implements QuestionClickListener {

    final HomeworkOverviewFragment fragment;

    AnalyzeQuestionListener(HomeworkOverviewFragment f) {
        fragment = f;
    }

    /**
     * The bundle keys below are the only way the analysis page gets its data; renaming one here
     * alone changes what that page receives.
     */
    @Override
    public void onQuestionClick(QuestionItem item, int position,
                                List questions) {
        Bundle bd = new Bundle();
        bd.putSerializable("questionGroup", fragment.groupedSections);
        bd.putSerializable("questionItem", item);
        bd.putSerializable("homeworkItem", fragment.homeworkItem);
        BaseSubFragment f = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(),
                QuestionAnalyizeFragment.class.getName(), bd);
        fragment.showFragment(f);
    }
}
