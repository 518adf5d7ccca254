/*
 * Deprecated callback for one ad platform's switch: the int value on success, an error code and
 * message on failure.
 */
package com.by.zhangying.adhelper.https.listener;

/**
 * 今日头条广告开关回调，csj为服务端开关值
 */
@Deprecated
public interface OnOFFListener {

    void onOffSuccess(int csj);

    void onOffFail(int errorCode, String failMessage);
}
