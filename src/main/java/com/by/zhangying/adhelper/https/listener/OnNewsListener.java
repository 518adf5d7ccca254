/*
 * Callback pair for the news request: the item list on success, or an error code and message.
 */
package com.by.zhangying.adhelper.https.listener;

import java.util.List;

/**
 * 新闻(toutiao/index)回调，data为非空的新闻列表
 */
public interface OnNewsListener {

    void onNewsSuccess(List<?> data);

    void onNewsFail(int errorCode, String failMessage);
}
