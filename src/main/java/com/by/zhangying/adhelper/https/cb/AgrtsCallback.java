/*
 * Turns a wrapped server result carrying an AgrtsBean into a single outcome. Code 1 with data goes
 * to onSuccess, while a null wrapper, missing data, any other code or a network failure goes to
 * onError with a matching error code.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.AgrtsBean;
import com.by.zhangying.adhelper.https.entity.ResultBean;
import com.by.zhangying.adhelper.https.impl.ICallback;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;

public abstract class AgrtsCallback extends IDisposableObserver<ResultBean<AgrtsBean>> implements ICallback<AgrtsBean> {

    @Override
    public void onIError(int errorCode, Throwable e) {
        onError(errorCode, e);
    }

    @Override
    public void onINetError(Throwable e) {
        onError(ADContant.HTTP_ERROR_NETWORK, e);
    }

    @Override
    public void onISuccess(ResultBean<AgrtsBean> resultBean) {
        if (resultBean == null) {
            onIError(ADContant.HTTP_ERROR_NULL, ADContant.EXCEPTION_ERROR_NULL);
        } else if (resultBean.getCode() == 1) {
            if (resultBean.getData() == null) {
                onIError(ADContant.HTTP_ERROR_DATA_NULL, ADContant.EXCEPTION_ERROR_DATA_NULL);
            } else {
                onSuccess(resultBean.getData());
            }
        } else {
            // Code 0 is passed on with a null Throwable, so handlers must accept a null exception.
            // Other codes carry the server message in an Exception: code 5 with message "x"
            // becomes onError(5, Exception("x")).
            if (resultBean.getCode() == 0) {
                onIError(resultBean.getCode(), null);
            } else {
                onIError(resultBean.getCode(), new Exception(resultBean.getMessage()));
            }
        }
    }
}
