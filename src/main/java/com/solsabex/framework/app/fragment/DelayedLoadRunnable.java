/*
 * Holds two ints and a response until run, then passes them unchanged to the fragment's
 * deliverLoadResult.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.network.ResponseResult;

/**
 * 延迟向 Fragment 投递加载结果的 Runnable 对象。
 */
class DelayedLoadRunnable implements Runnable {
    final BaseUIFragment fragment;
    private final int param1;
    private final int param2;
    private final ResponseResult data;

    DelayedLoadRunnable(BaseUIFragment fragment, int param1, int param2,
                        ResponseResult data) {
        this.fragment = fragment;
        this.param1 = param1;
        this.param2 = param2;
        this.data = data;
    }

    @Override
    public void run() {
        // Arguments go through in constructor order, so callers must build it in
        // deliverLoadResult's parameter order.
        fragment.deliverLoadResult(param1, param2, data);
    }
}
