package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.ResultBean;

/**
 * Feedback submit. On code 1 the returned fid is stored through FeedbackManager, so later
 * FeedbackManager.checkNextFeedback calls ask for its reply, then onSuccess gets the fid.
 */
public abstract class FeedbackCallback extends StringCallback {

    @Override
    public void onISuccess(ResultBean<String> resultBean) {
        if (resultBean != null && resultBean.getCode() == 1) {
            FeedbackManager.onFeedbackSuccess(resultBean.getData());
        }
        super.onISuccess(resultBean);
    }

    @Override
    public void onIError(int errorCode, Throwable e) {
        FeedbackManager.onFeedbackError(errorCode, e);
        super.onIError(errorCode, e);
    }

    @Override
    public void onINetError(Throwable e) {
        onIError(ADContant.HTTP_ERROR_NETWORK, e);
    }
}
