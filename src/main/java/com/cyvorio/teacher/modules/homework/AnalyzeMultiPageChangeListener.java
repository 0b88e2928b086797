/*
 * Forwards ViewPager page selections to the fragment's pageChangeListener and ignores scroll
 * offsets and scroll-state changes. The target is read at each selection, so it may be set or
 * replaced after construction.
 */
package com.cyvorio.teacher.modules.homework;

import android.support.v4.view.ViewPager;

class AnalyzeMultiPageChangeListener implements ViewPager.OnPageChangeListener{

    final AnalyizeMultiAnswerFragment fragment;
    
    AnalyzeMultiPageChangeListener(AnalyizeMultiAnswerFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
    
    @Override
    public void onPageSelected(int id) {
        if (fragment.pageChangeListener != null)
            fragment.pageChangeListener.onPageSelected(id);
    }
}
