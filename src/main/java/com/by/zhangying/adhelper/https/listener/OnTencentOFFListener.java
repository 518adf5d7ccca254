/*
 * Deprecated callback for another ad platform's switch: its int value on success, or an error code
 * and message.
 */
package com.by.zhangying.adhelper.https.listener;

/**
 * 广点通广告开关回调，tx为服务端开关值
 */
@Deprecated
public interface OnTencentOFFListener {

    void onTencentOffSuccess(int tx);

    void onTencentOffFail(int errorCode, String failMessage);
}
