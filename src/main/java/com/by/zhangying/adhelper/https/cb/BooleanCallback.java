/*
 * Adapts a request whose body is a Boolean to ICallback: every outcome funnels into onSuccess or
 * onError, with network failures tagged HTTP_ERROR_NETWORK and server replies unwrapped from their
 * ResultBean envelope in onISuccess.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.ResultBean;
import com.by.zhangying.adhelper.https.impl.ICallback;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;

public abstract class BooleanCallback extends IDisposableObserver<ResultBean<Boolean>> implements ICallback<Boolean> {

    @Override
    public void onIError(int errorCode, Throwable e) {
        onError(errorCode, e);
    }

    @Override
    public void onINetError(Throwable e) {
        onError(ADContant.HTTP_ERROR_NETWORK, e);
    }

    /**
     * Code 1 delivers the data even when it is null. Any other code becomes an exception carrying
     * the server message.
     */
    @Override
    public void onISuccess(ResultBean<Boolean> resultBean) {
        if (resultBean == null) {
            // A missing envelope is reported as an error rather than delivered as null data.
            onIError(ADContant.HTTP_ERROR_NULL, ADContant.EXCEPTION_ERROR_NULL);
        } else if (resultBean.getCode() == 1) {
            onSuccess(resultBean.getData());
        } else {
            // The server's non-1 code is passed through unchanged as the error code.
            onIError(resultBean.getCode(), new Exception(resultBean.getMessage()));
        }
    }
}
