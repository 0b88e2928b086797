/*
 * Listener for the outcome of creating a class: both a retry and a result reload the class
 * fragment's data, and the pair code and result strings are never read.
 */
package com.cyvorio.teacher.modules.main;

import com.cyvorio.teacher.modules.profile.PairResultListener;

/**
 * 创建班级的结果：建成后重新加载班级列表
 */
class ClassGroupProfileCallback implements PairResultListener {

    final MainClassGroupFragment fragment;

    ClassGroupProfileCallback(MainClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadData(2, 1);
    }

    @Override
    public void onResult(String paircode, String result) {
        fragment.loadData(2, 1);
    }
}
