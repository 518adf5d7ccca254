/*
 * Generic envelope for server replies. T is the payload type, which callers read only after
 * checking code.
 */
package com.by.zhangying.adhelper.https.entity;

/**
 * 服务端统一返回结构 {code, message, data}，code为1时成功
 */
public class ResultBean<T> {

    private int code;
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
