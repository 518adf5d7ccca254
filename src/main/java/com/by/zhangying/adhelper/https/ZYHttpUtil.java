/*
 * Entry point for the library's network calls: feedback, feedback-reply check, agreement-version
 * check and a GET to any URL. Each call goes to ADRequestManager with this object's schedulers and
 * zero timeouts. getInstance gives a shared instance with both schedulers null, Build() gives a
 * Builder for an instance with chosen schedulers, and Custom() gives a one-off request object that
 * carries its own URL and schedulers.
 */
package com.by.zhangying.adhelper.https;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.cb.AgrtsCallback;
import com.by.zhangying.adhelper.https.cb.FeedbackCallback;
import com.by.zhangying.adhelper.https.cb.FeedbackCheckCallback;
import com.by.zhangying.adhelper.https.cb.ZYBaseCallback;
import com.by.zhangying.adhelper.util.ADUtil;

import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 网络请求入口，转交ADRequestManager <br>
 * A null scheduler means ADRequestManager's default: the request on Schedulers.io(), the
 * callback on the main thread. Timeouts of 0 mean the default timeouts.
 */
public class ZYHttpUtil {

    public static class ZYHttpUtilInstance {
        /**
         * Both schedulers null, so shared-instance calls run with ADRequestManager's defaults.
         */
        public final static ZYHttpUtil INSTANCE = new ZYHttpUtil(null, null);
    }

    public static ZYHttpUtil getInstance() {
        return ZYHttpUtilInstance.INSTANCE;
    }

    /**
     * Final, so each instance keeps the schedulers it was built with.
     */
    public final Scheduler mSubscribeOn;
    public final Scheduler mObserveOn;

    private ZYHttpUtil(Scheduler subscribeOn, Scheduler observeOn) {
        this.mSubscribeOn = subscribeOn;
        this.mObserveOn = observeOn;
    }

    /**
     * Each build() creates a new instance and leaves the shared one unchanged.
     */
    public static Builder Build() {
        return new Builder();
    }

    public static Custom Custom() {
        return new Custom();
    }

    /**
     * 用户反馈，成功时返回反馈id(fid)
     */
    public void feedback(String info, String contact, FeedbackCallback callback) {
        // The three zeros ask for ADRequestManager's default timeouts; the same holds for the
        // other two requests.
        ADRequestManager.getInstance().feedback(info, contact, callback, 0, 0, 0, mSubscribeOn, mObserveOn);
    }

    /**
     * 查询反馈回复
     */
    public void feedbackCheck(String fid, FeedbackCheckCallback callback) {
        ADRequestManager.getInstance().feedbackCheck(fid, callback, 0, 0, 0, mSubscribeOn, mObserveOn);
    }

    /**
     * 协议版本检查，versionCode为当前协议版本
     */
    public void agrts(int versionCode, AgrtsCallback callback) {
        ADRequestManager.getInstance().agrts(versionCode, callback, 0, 0, 0, mSubscribeOn, mObserveOn);
    }

    public static class Builder {
        public Scheduler subscribeOn;
        public Scheduler observeOn;

        /**
         * A scheduler left unset stays null and uses the default.
         */
        public Builder setSubscribeOn(Scheduler subscribeOn) {
            this.subscribeOn = subscribeOn;
            return this;
        }

        public Builder setObserveOn(Scheduler observeOn) {
            this.observeOn = observeOn;
            return this;
        }

        public ZYHttpUtil build() {
            return new ZYHttpUtil(subscribeOn, observeOn);
        }
    }

    /**
     * 自定义地址请求：CustomInterceptor把请求地址换成url
     */
    public static class Custom {
        /**
         * Target of doGet; it goes to ADRequestManager as a header rather than a parameter.
         */
        public String url;
        public Scheduler subscribeOn;
        public Scheduler observeOn;

        public Custom url(String url) {
            this.url = url;
            return this;
        }

        public Custom setSubscribeOn(Scheduler subscribeOn) {
            this.subscribeOn = subscribeOn;
            return this;
        }

        public Custom setObserveOn(Scheduler observeOn) {
            this.observeOn = observeOn;
            return this;
        }

        public void doGet(ZYBaseCallback<String> callback) {
            // A blank url fails at once through onIError on the calling thread and no request is
            // made.
            if (ADUtil.isBlank(url)) {
                callback.onIError(ADContant.HTTP_ERROR_URL_EMPTY, ADContant.EXCEPTION_ERROR_URL_EMPTY);
                return;
            }
            Map<String, Object> headers = new HashMap<>();
            // The address travels in the header named HEADER_URL_PREFIX, with an empty parameter
            // map, and doGet passes no timeout values.
            headers.put(ADRequestManager.HEADER_URL_PREFIX, url);
            ADRequestManager.getInstance().getString(new HashMap<>(), headers, callback, subscribeOn, observeOn);
        }
    }
}
