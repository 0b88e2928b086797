package com.solsabex.framework.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端返回结果的基类，各个Bean继承它并在 parse / parseJson 中读取自己的字段。
 *
 * 服务端返回的JSON信封：
 * <pre>
 * {"code": "99999", "message": "...", "data": ...}
 * </pre>
 * 规则：
 * <ul>
 * <li>code 为字符串，"99999"（{@link #SUCCESS_CODE}）表示成功；其它值（如 "20001"、"20201"）为错误码，
 * 由 {@link #getErrorCode()} 返回，可交给 ErrorManager 取提示文字；</li>
 * <li>message 为错误说明（可省略）；</li>
 * <li>data 为数据本体（对象或数组，各Bean自己读取；少数Bean也读取顶层的 list 等字段）；</li>
 * <li>HTTP 状态码不是 200、或返回内容不是JSON对象时，结果不可用，错误码为空串。</li>
 * </ul>
 * 解析顺序：先设置 HTTP 状态码、原始内容和信封里的 code，再调用 {@link #parse(JSONObject)}，
 * 基类的 parse 再调用 {@link #parseJson(JSONObject)} 和 {@link #parseData(JSONObject)}；所以子类在这些钩子里都可以直接用 isSuccess()。
 */
public class ResponseResult {

    /**
     * 成功的返回码
     */
    public static final String SUCCESS_CODE = "99999";

    private int statusCode;

    private String rawResult;

    private String rawCode = "";

    /**
     * 用服务端返回的内容填充结果
     * @param statusCode HTTP状态码，0表示没有连上
     * @param rawResult 返回的原始内容
     */
    void setResponse(int statusCode, String rawResult) {
        this.statusCode = statusCode;
        this.rawResult = rawResult;
        if (statusCode != 200 || rawResult == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(rawResult);
        } catch (JSONException e) {
            this.statusCode = -1;
            return;
        }
        rawCode = json.optString("code");
        parse(json);
    }

    /**
     * 解析返回的JSON，子类覆盖时先调用 super.parse；返回成功且 data 是对象时再交给 {@link #parseData(JSONObject)}
     */
    public void parse(JSONObject jsonObject) {
        parseJson(jsonObject);
        JSONObject data = jsonObject.optJSONObject("data");
        if (isSuccess() && data != null) {
            parseData(data);
        }
    }

    /**
     * 返回成功时读取对象形式的 data，子类在这里读取自己的字段
     */
    protected void parseData(JSONObject data) {
    }

    /**
     * 解析返回的JSON，子类覆盖时先调用 super.parseJson
     */
    public void parseJson(JSONObject json) {
    }

    /**
     * 服务端返回了成功码
     */
    public boolean isSuccess() {
        return statusCode == 200 && SUCCESS_CODE.equals(rawCode);
    }

    /**
     * 结果可用（请求成功且返回成功码）
     */
    public boolean isAvailable() {
        return isSuccess();
    }

    /**
     * 错误码，成功时为空串
     */
    public String getErrorCode() {
        return isSuccess() ? "" : rawCode;
    }

    /**
     * 服务端返回的原始 code
     */
    public String getRawCode() {
        return rawCode;
    }

    /**
     * HTTP状态码
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 服务端返回的原始内容
     */
    public String getRawResult() {
        return rawResult;
    }

    @Override
    public String toString() {
        return "statusCode=" + statusCode + ", code=" + rawCode + ", result=" + rawResult;
    }
}
