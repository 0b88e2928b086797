package com.solsabex.framework.error;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务端错误码对应的提示文字
 */
public class ErrorManager {

    private static final ErrorManager INSTANCE = new ErrorManager();

    private final Map hints = new HashMap();

    private ErrorManager() {
        // no reply, or one that is not the server's (no code)
        hints.put("", "网络连接失败，请检查网络后重试");
        hints.put("20001", "登录已过期，请重新登录");
        hints.put("20005", "作业不存在！");
        hints.put("20006", "班级不存在，请刷新班级后重试");
        hints.put("20011", "答案不存在！");
        hints.put("20013", "学生不存在！");
        hints.put("21201", "已经赞过了！");
        hints.put("21202", "已经推荐过了！");
    }

    public static ErrorManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param code 错误码
     * @param defaultHint 没有对应文字时返回的内容
     */
    public String getErrorHint(String code, String defaultHint) {
        String hint = (String) hints.get(code);
        return hint == null ? defaultHint : hint;
    }
}
