/*
 * Base for one step of a multi-step flow. Subclasses build their view and implement submit. They
 * may override canGoBack, which allows going back by default.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.os.Bundle;

import com.solsabex.framework.app.fragment.BaseUIFragment;

/**
 * 多步骤流程(注册、找回密码)中的一步，放在不可滑动的ViewPager里。
 */
public abstract class StepsFragment extends BaseUIFragment {

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // 标题和翻页按钮在外层的流程页面上
        setTitleBarEnabled(false);
    }

    /**
     * 在后台线程里校验并提交本步，返回true时进入下一步
     */
    public abstract boolean submit();

    /**
     * 本步是否允许返回上一步
     */
    public boolean canGoBack() {
        return true;
    }
}
