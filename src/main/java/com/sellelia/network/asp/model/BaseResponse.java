/*
 * Gson fills these fields by JSON name; FanzApi counts a call as succeeded only when the HTTP code
 * is a success and status is true.
 */
package com.sellelia.network.asp.model;

// The envelope of every API response.
public class BaseResponse<T> {
    private boolean status;
    private int code;
    private String message;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
