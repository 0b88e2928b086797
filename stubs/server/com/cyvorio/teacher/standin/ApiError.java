/*
 * Stand-in for the teacher API server (test class path only): an error answer. The server turns
 * it into the envelope {code, message, data} with the given error code.
 */
package com.cyvorio.teacher.standin;

public class ApiError extends RuntimeException {

    /** 登录已失效 */
    public static final String TOKEN_INVALID = "20001";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
