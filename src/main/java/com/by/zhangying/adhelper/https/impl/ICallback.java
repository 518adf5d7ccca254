package com.by.zhangying.adhelper.https.impl;

/**
 * @description 请求结果回调接口,单泛型实例变量<br>
 */
public interface ICallback<T> {

    /**
     * 成功回调
     */
    void onSuccess(T data);

    /**
     * 失败回调，code为服务端返回码或ADContant.HTTP_ERROR_*
     */
    void onError(int errorCode, Throwable e);
}
