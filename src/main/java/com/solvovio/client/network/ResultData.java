/*
 * Holds one backend reply; ApiRequest passes on data only when code is 0.
 */
package com.solvovio.client.network;

/**
 * The backend's reply: {"code":0,"message":"...","data":...}. Code 0 is success.
 */
public class ResultData<T> {
    private int code;
    /**
     * ApiRequest adds this to the error text only for codes 99998 and 99999.
     */
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
