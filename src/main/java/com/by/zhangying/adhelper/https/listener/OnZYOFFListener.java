/*
 * Callback for the combined ad-switch request: the whole ZYOFF reply on success, or an error code
 * and message otherwise.
 */
package com.by.zhangying.adhelper.https.listener;

import com.by.zhangying.adhelper.https.entity.ZYOFF;

/**
 * 广告开关(zy/v1/app/ad/status/v3)回调
 */
public interface OnZYOFFListener {

    void onZYOffSuccess(ZYOFF zyOffBean);

    void onZYOffFail(int errorCode, String failMessage);
}
