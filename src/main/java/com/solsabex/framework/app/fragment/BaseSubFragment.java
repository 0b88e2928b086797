/*
 * Creates pages by class through Fragment.instantiate, passing their arguments and animation type.
 * It opens them over the current page by pushing them onto the activity's FragmentNavigator stack.
 */
package com.solsabex.framework.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solsabex.framework.app.FragmentNavigator;

/**
 * 可以打开子页面的页面：showFragment 把子页面压入所在activity的页面栈
 */
public abstract class BaseSubFragment extends AnimationFragment {

    /**
     * 子页面关闭时把结果交给打开它的页面
     */
    public interface FragmentResultCallback {
        void onFragmentClose(int actionId, Bundle result);
    }

    /**
     * 创建页面，带参数，使用默认的右侧滑入动画
     */
    public static <T extends BaseSubFragment> T newFragment(Context context, Class<T> fragmentClass, Bundle args) {
        return newFragment(context, fragmentClass, args, AnimType.RIGHT_TO_LEFT);
    }

    /**
     * 创建页面，带参数和进入动画
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseSubFragment> T newFragment(Context context, Class<T> fragmentClass, Bundle args,
                                                            AnimType animType) {
        // Fragment.instantiate builds the instance by class name, so each page class needs a
        // public no-argument constructor; the cast holds because the name comes from
        // fragmentClass.
        T fragment = (T) Fragment.instantiate(context, fragmentClass.getName(), args);
        fragment.setAnimType(animType);
        return fragment;
    }

    /**
     * 在当前页面之上打开子页面
     */
    public void showFragment(BaseSubFragment fragment) {
        // When the activity is not a FragmentNavigator, the page is silently not shown.
        if (getActivity() instanceof FragmentNavigator) {
            ((FragmentNavigator) getActivity()).pushFragment(fragment);
        }
    }
}
