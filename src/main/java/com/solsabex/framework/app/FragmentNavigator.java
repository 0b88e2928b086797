/*
 * Declares the operations an activity offers to push, pop and clear stacked fragments and to look
 * up a fragment's holder.
 */
package com.solsabex.framework.app;

import com.solsabex.framework.app.fragment.BaseFragment;
import com.solsabex.framework.app.fragment.FragmentHolder;

/**
 * 管理fragment的接口。
 */
public interface FragmentNavigator {
    public FragmentHolder getTransition(BaseFragment fragment);

    public void clearFragments();

    public void pushFragment(BaseFragment fragment);

    public void popFragment(BaseFragment fragment);
}
