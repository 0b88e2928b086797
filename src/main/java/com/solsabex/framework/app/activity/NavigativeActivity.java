/*
 * Hosts one main fragment in a main container and a stack of subpage fragments in a separate
 * subpage container. replaceFragment swaps the main fragment, while pushFragment, popFragment and
 * clearFragments keep fragmentStack, the fragment transactions, the subpage view's visibility and
 * onVisibilityChanged notices in step. The stack's top gets key presses first and, when
 * resultsEnabled is set, activity results; otherwise the main fragment does. onCreate must run
 * before any push, pop or clear, since they use the subpage view it looks up.
 */
package com.solsabex.framework.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.solsabex.framework.app.FragmentNavigator;
import com.solsabex.framework.app.fragment.BaseFragment;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.ResourceUtils;

import java.util.Stack;

/**
 * 管理fragment切换的activity基类。
 */
@SuppressLint("NewApi")
public abstract class NavigativeActivity extends BaseActivity implements FragmentNavigator {

    /**
     * 管理fragment的stack结构
     */
    private Stack fragmentStack;

    /**
     * 当前fragment
     */
    private BaseFragment currentFragment;

    // UI组件
    private View subpageView;
    private int layoutId;
    private int mainContainerId;
    private int subpageContainerId;

    /**
     * While false, onActivityResult only calls the superclass and no fragment is notified.
     */
    private boolean resultsEnabled = false;

    /**
     * Fragments match when class names match and their arguments are both null or have equal text
     * forms; a null fragment, or arguments on only one side, never match.
     */
    private boolean isSameFragment(BaseFragment one, BaseFragment two) {
        if (one != null && two != null) {
            // 类名是否相同
            boolean sameClass = one.getClass().getName()
                    .equals(two.getClass().getName());
            boolean sameParams = false;
            // 参数是否相同
            if (one.getArguments() != null && two.getArguments() != null) {
                sameParams = one.getArguments().toString()
                        .equals(two.getArguments().toString());
                return sameClass && sameParams;
            } else if (one.getArguments() == null && two.getArguments() == null) {
                return sameClass;
            }

            return false;
        }

        return false;
    }

    /**
     * 删除空的fragment
     */
    private void popEmptyBackStack() {
        // Push adds a back-stack entry but pop only removes the fragment. This drops every leftover
        // entry whenever the own stack is empty, and it runs synchronously.
        while ((fragmentStack == null || fragmentStack.isEmpty())
                && this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            this.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * 清空该activity所有的fragment
     */
    @Override
    public void clearFragments() {
        if (this.isFinishing()) {
            return;
        }

        //当前fragment变为不可见
        if (currentFragment != null) {
            // The main fragment is told it is hidden before the empty check, so it gets this
            // notice even when nothing is cleared.
            currentFragment.onVisibilityChanged(false);
        }

        // 如果fragmentStack是空的，则不进行清空操作
        if (fragmentStack == null || fragmentStack.isEmpty()) {
            return;
        }

        // 有fragment存在，则对当前所有的fragment进行清空
        subpageView.setVisibility(View.GONE);

        // 移除stack中所有的fragment
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // 遍历所有的stack里的实例，清空
        for (BaseFragment fragment : (Stack<BaseFragment>) fragmentStack) {
            // 删除fragment
            ft.remove(fragment);
            // 通知不可见
            fragment.onVisibilityChanged(false);
        }

        // commitAllowingStateLoss does not throw after the activity state was saved; the removals
        // run later, not here.
        ft.commitAllowingStateLoss();
        // 处理完毕
        fragmentStack.clear();

        // 隐藏子页面
        if (fragmentStack == null || fragmentStack.isEmpty()) {
            // The stack was just cleared, so this branch always runs, hiding the container and
            // dropping leftover back stack entries.
            subpageView.setVisibility(View.GONE);
            // 删除空的fragment
            popEmptyBackStack();
        }
    }

    @Override
    public void pushFragment(BaseFragment fragment) {
        // activity正在结束
        if (this.isFinishing()) {
            return;
        }

        // 删除空的
        popEmptyBackStack();
        // 若栈顶与新fragment相同，则不重复添加
        if (fragmentStack != null && fragmentStack.size() > 0) {
            // Leftover back stack entries were dropped just above; a fragment equal to the current
            // top is then ignored, so the same page with the same arguments is not stacked twice.
            if (isSameFragment((BaseFragment) fragmentStack.peek(), fragment)) {
                return;
            }
        }

        // 显示fragment所在view
        subpageView.setVisibility(View.VISIBLE);
        // 创建fragment处理者
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // 在子页面容器中添加fragment
        ft.add(subpageContainerId, fragment);
        // popFragment removes the fragment without popping this entry; popEmptyBackStack clears
        // such entries later.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
        // 将这个fragment放入栈管理

        // stack如果为空，创建
        if (fragmentStack == null) {
            // Created lazily on the first push; every other method treats a null stack as empty.
            fragmentStack = new Stack();
        }
        // 原栈顶的fragment变为不可见
        if (fragmentStack.size() > 0) {
            ((BaseFragment) fragmentStack.peek()).onVisibilityChanged(false);
        }
        // 新加入的fragment成为栈顶
        fragmentStack.add(fragment);
    }

    @Override
    public void popFragment(BaseFragment fragment) {
        // activity正在结束
        if (this.isFinishing()) {
            return;
        }

        // 移除这个fragment
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is removed from its container whether or not it is on the stack.
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
        // 释放记录的fragment
        if (fragmentStack != null && !fragmentStack.isEmpty()) {
            // Stack.remove drops the first matching element, so a fragment below the top can be
            // popped; the top is still notified visible below.
            fragmentStack.remove(fragment);
        }

        if (fragmentStack != null && fragmentStack.size() > 0) {
            // 新的栈顶fragment重新可见
            ((BaseFragment) fragmentStack.peek()).onVisibilityChanged(true);
        }

        // 只有在stack为空之后，才删除这个view的显示
        if (fragmentStack == null || fragmentStack.isEmpty()) {
            // Once the last subpage is gone, the container is hidden, the main fragment is told it
            // is visible again, and leftover back stack entries are dropped.
            subpageView.setVisibility(View.GONE);
            if (currentFragment != null) {
                currentFragment.onVisibilityChanged(true);
            }

            // 删除空的fragment
            popEmptyBackStack();
        }

    }

    public void replaceFragment(BaseFragment fragment) {
        // activity正在结束
        if (this.isFinishing()) {
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Only the main container changes; the fragment stack and subpage container are left as
        // they are.
        transaction.replace(mainContainerId, fragment);
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // StrictMode is set before super.onCreate so that call's work is also checked.
        if (Logger.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        }
        super.onCreate(savedInstanceState);

        // These ids come from resource names through ResourceUtils; subpageView must be found here
        // before any stack operation.
        layoutId = ResourceUtils.getLayoutId("activity_main");
        mainContainerId = ResourceUtils.getViewId("main_container");
        subpageContainerId = ResourceUtils.getViewId("main_subpage_container");

        // 设置activity的主视图为main
        setContentView(layoutId);
        subpageView = findViewById(subpageContainerId);
    }

    // 按键事件优先交给fragment处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 有子fragment
        if (fragmentStack != null && !fragmentStack.isEmpty()) {
            BaseFragment fragment = (BaseFragment) fragmentStack.peek();
            // With subpages open, back is always consumed: the top fragment may handle it,
            // otherwise it is popped.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!fragment.onKeyDown(keyCode, event)) {
                    // fragment没有处理返回键，默认删除这个fragment
                    this.popFragment(fragment);
                }
                // 处理完毕，直接返回true
                return true;
            } else {
                // Other keys go only to the top fragment, and its answer is returned without the
                // activity's default handling.
                return fragment.onKeyDown(keyCode, event);
            }
        } else {
            if (currentFragment != null) {//主fragment
                // Without subpages the main fragment gets the key first; the activity handles it
                // only if the fragment declines.
                if (currentFragment.onKeyDown(keyCode, event)) {
                    return true;
                }
            }

            // 没有子fragment
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!resultsEnabled) {
            return;
        }

        BaseFragment fragment = null;
        try {
            if (fragmentStack != null && fragmentStack.size() > 0) {
                fragment = (BaseFragment) fragmentStack.peek();
                fragment.onActivityResult(requestCode, resultCode, data);

            } else if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            // An exception from a fragment's handler is logged instead of propagated.
            Logger.logException("NavigativeActivity", e);
        }
    }

}
