/*
 * Hands each newly selected page position of the question pager to the owning fragment's
 * selectQuestion; the two scroll callbacks are left empty.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.support.v4.view.ViewPager;

/**
 * 作业解析翻页：翻到的题目同步到指示条和题号
 */
class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {

    final StudentHomeworkDetailFragment fragment;

    QuestionPageChangeListener(StudentHomeworkDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The zero-based pager position is passed through unchanged, so pages and questions line
        // up only if both follow the same order.
        fragment.selectQuestion(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
