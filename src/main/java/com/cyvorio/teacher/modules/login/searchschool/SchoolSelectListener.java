package com.cyvorio.teacher.modules.login.searchschool;

import com.cyvorio.teacher.base.bean.TreeNode;

/**
 * 查找地区或学校的回调，都在主线程里调用。
 */
public interface SchoolSelectListener {

    /**
     * 开始查找
     */
    void onSearchStart();

    /**
     * 查找结束；失败时result为null。查地区时子节点是省份(其下是城市)，查学校时子节点是该城市的学校(PinyinIndexModel)
     */
    void onSearchResult(TreeNode result);
}
