package com.evvorix.stubserver;

/** A reply {code, message} that is not success (e.g. 602 bad token, 300 bad field). */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiError bad(String message) {
        return new ApiError(StubServer.CODE_FAIL, message);
    }
}
