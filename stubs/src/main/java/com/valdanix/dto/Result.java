/*
 * Stand-in for the platform's REST result: success flag, message and data.
 */
package com.valdanix.dto;

public class Result<T> {

    private boolean success;

    private String msg;

    private T data;

    public static <T> Result<T> newSuccess() {
        return newSuccess(null);
    }

    public static <T> Result<T> newSuccess(T data) {
        Result<T> result = new Result<>();
        result.success = true;
        result.data = data;
        return result;
    }

    public static <T> Result<T> newFaild(String msg) {
        Result<T> result = new Result<>();
        result.msg = msg;
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
