package com.solsabex.framework.app.fragment;

/**
 * 带标题栏、空页面和加载页面的页面基类
 */
public class BaseUIFragment extends BaseFragment {
}
