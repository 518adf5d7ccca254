package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.FeedbackBean;
import com.by.zhangying.adhelper.https.entity.ResultBean;
import com.by.zhangying.adhelper.https.impl.ICallback;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;

/**
 * Feedback reply check. The fid being checked is the tag ADRequestManager.feedbackCheck sets.
 * Code 1 with data is a reply (onSuccess), code 1 without data means no reply yet (onEmpty); both
 * are first handed to FeedbackManager.onFeedbackCheckSuccess, every error to
 * FeedbackManager.onFeedbackCheckError.
 */
public abstract class FeedbackCheckCallback extends IDisposableObserver<ResultBean<FeedbackBean>> implements ICallback<FeedbackBean> {

    public abstract void onEmpty();

    @Override
    public void onISuccess(ResultBean<FeedbackBean> resultBean) {
        if (resultBean == null) {
            onIError(ADContant.HTTP_ERROR_NULL, ADContant.EXCEPTION_ERROR_NULL);
        } else if (resultBean.getCode() == 1) {
            FeedbackManager.onFeedbackCheckSuccess(getTag(), resultBean.getData());
            if (resultBean.getData() == null) {
                onEmpty();
            } else {
                onSuccess(resultBean.getData());
            }
        } else {
            onIError(resultBean.getCode(), new Exception(resultBean.getMessage()));
        }
    }

    @Override
    public void onIError(int errorCode, Throwable e) {
        FeedbackManager.onFeedbackCheckError(errorCode, e);
        onError(errorCode, e);
    }

    @Override
    public void onINetError(Throwable e) {
        // Every network failure is reported with the fixed code -1200.
        onIError(ADContant.HTTP_ERROR_NETWORK, e);
    }
}
