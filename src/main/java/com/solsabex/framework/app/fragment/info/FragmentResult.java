/*
 * Pairs a string key with a response to report a finished background load; isInvalid flags a
 * result that lacks either part.
 */
package com.solsabex.framework.app.fragment.info;

import android.text.TextUtils;

import com.solsabex.framework.network.ResponseResult;

/**
 * 用于后台数据请求完成后用来通知 {@link BaseUIFragment} 相应的数据加载完成的消息。
 */
public class FragmentResult {
    public ResponseResult result;
    public String key;

    public FragmentResult(String key, ResponseResult result) {
        this.key = key;
        this.result = result;
    }

    /**
     * 判断本 DataResult 是否是有效数据
     * 
     * @return true 表示是无效数据
     */
    public boolean isInvalid() {
        // A null result, or a null or empty key, makes it invalid; the response's own isAvailable
        // state is not checked.
        return TextUtils.isEmpty(key) || result == null;
    }
}
