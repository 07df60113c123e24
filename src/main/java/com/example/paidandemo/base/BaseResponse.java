/*
 * Wraps every server reply as code, msg and data. There are no setters; Gson, the converter that
 * createAdd installs, fills the fields by reflection.
 */
package com.example.paidandemo.base;

/**
 * The server's response envelope: code 200 carries data, any other code a refusal in msg.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
