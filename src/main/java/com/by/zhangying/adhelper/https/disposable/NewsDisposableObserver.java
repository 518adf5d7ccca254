/*
 * Turns a News response stream into ICallback results. Stream errors and missing or empty data
 * arrive as code -1. A result stat of 1 passes the ResultBean to onSuccess, and any other stat is
 * passed to onError as the code.
 */
package com.by.zhangying.adhelper.https.disposable;

import com.by.zhangying.adhelper.https.entity.News;
import com.by.zhangying.adhelper.https.impl.ICallback;

import io.reactivex.observers.DisposableObserver;

/**
 * @description 新闻接口统一回调封装类<br>
 */
public abstract class NewsDisposableObserver extends DisposableObserver<News> implements ICallback<News.ResultBean> {
    @Override
    public void onError(Throwable e) {
        onError(-1, e);
    }

    @Override
    public void onNext(News news) {
        if (news == null || news.getResult() == null || news.getResult().getData() == null || news.getResult().getData().isEmpty()) {
            onError(-1, new Exception("data is null"));
        } else {
            if (news.getResult().getStat() == 1) {
                onSuccess(news.getResult());
            } else { //出现逻辑错误
                onError(news.getResult().getStat(), new Exception("unknow"));
            }
        }
    }
}
