package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.impl.ICallback;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;

/**
 * Passes the converted body straight to onSuccess, without the ResultBean envelope (for example
 * the raw text of an agreement). The type argument must stay named T: IDisposableObserver skips it
 * and takes the subclass's type argument instead.
 */
public abstract class ZYBaseCallback<T> extends IDisposableObserver<T> implements ICallback<T> {

    @Override
    public void onISuccess(T response) {
        onSuccess(response);
    }

    @Override
    public void onIError(int errorCode, Throwable e) {
        onError(errorCode, e);
    }

    @Override
    public void onINetError(Throwable e) {
        // Every network failure is reported with the fixed code -1200.
        onError(ADContant.HTTP_ERROR_NETWORK, e);
    }
}
