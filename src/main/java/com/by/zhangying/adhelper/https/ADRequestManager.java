/*
 * Wraps one shared Retrofit/OkHttp client and exposes one method per remote endpoint: news, ad
 * switch (OFF) configuration, feedback, account, payment and icon upload. Most request methods
 * follow the same path. They gather identity values from AD and ADUtil, make a fresh uuid and a
 * request token with ADUtil.Http.getReqToken, and call the matching RetrofitInterface method on
 * the lazily built getRetrofit(). They then subscribe on the given scheduler (io by default) and
 * deliver on the given observer scheduler (Android main thread by default). Most overloads also
 * format per-call timeouts with HEADER_TIMEOUT_FORMAT and pass the result as the first argument of
 * the interface call. The news and OFF methods adapt results to listener callbacks, the others
 * hand the caller's IDisposableObserver to RxJava, and uploadIcon adds file checks and Luban
 * compression before its multipart request.
 */
package com.by.zhangying.adhelper.https;

import android.os.Build;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.disposable.NewsDisposableObserver;
import com.by.zhangying.adhelper.https.disposable.ZYDisposableObserver;
import com.by.zhangying.adhelper.https.entity.News;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;
import com.by.zhangying.adhelper.https.interceptor.CustomInterceptor;
import com.by.zhangying.adhelper.https.listener.OnNewsListener;
import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;
import com.by.zhangying.adhelper.https.listener.OnZYOFFListener;
import com.by.zhangying.adhelper.https.retrofitinterface.RetrofitInterface;
import com.by.zhangying.adhelper.util.ADUtil;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Description: callback http request interface API <br>
 */
public class ADRequestManager {

    /**
     * Log tag used by the uploadIcon log calls.
     */
    public final static String TAG = "ADRequestManager";

    /**
     * Holder class: the JVM initializes it, and so builds INSTANCE, only on first access through
     * getInstance, and class initialization is thread-safe, so no locking is needed here.
     */
    public static class ADRequestManagerInstance {
        public final static ADRequestManager INSTANCE = new ADRequestManager();
    }
    /**
     * Returns the one shared manager; the private constructor below keeps other code from creating
     * more instances.
     */
    public static ADRequestManager getInstance()
    {
        return ADRequestManagerInstance.INSTANCE;
    }
    private ADRequestManager() {}

    /**
     * Header-name building blocks; the derived names come from concatenation, e.g.
     * HEADER_BASE_URL_PREFIX is url_base and HEADER_EXCLUDE_ARG is exclude:args.
     */
    public final static String HEADER_URL_PREFIX = "url";
    public final static String HEADER_BASE_URL_PREFIX = HEADER_URL_PREFIX +"_base";
    public final static String HEADER_EXCLUDE_PREFIX = "exclude";
    public final static String HEADER_EXCLUDE_ARG = HEADER_EXCLUDE_PREFIX +":args";
    public final static String HEADER_TIMEOUT_PREFIX = "timeout";
    /**
     * Timeout spec passed to interface calls that accept per-call timeouts; String.format with 3,
     * 10 and 0 yields c:3,r:10,w:0, and zero or negative values are formatted unchanged.
     */
    public final static String HEADER_TIMEOUT_FORMAT = "c:%d,r:%d,w:%d";

    /**
     * Category values for the type argument of getNews.
     */
    public static final String NEWS_TYPE_NORMAL = "";
    public static final String NEWS_TYPE_TOP = "top";
    public static final String NEWS_TYPE_GUONEI = "guonei";
    public static final String NEWS_TYPE_GUOJI = "guoji";
    public static final String NEWS_TYPE_YULE = "yule";
    public static final String NEWS_TYPE_TIYU = "tiyu";
    public static final String NEWS_TYPE_JUNSHI = "junshi";
    public static final String NEWS_TYPE_KEJI = "keji";
    public static final String NEWS_TYPE_CAIJING = "caijing";
    public static final String NEWS_TYPE_YOUXI = "youxi";
    public static final String NEWS_TYPE_QICHE = "qiche";
    public static final String NEWS_TYPE_JIANKANG = "jiankang";

    /**
     * Retained only in source, so it serves readers and static tools and leaves nothing in
     * compiled classes; it declares no allowed values of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NEWS_TYPE_ {

    }

    /**
     * Default timeouts in seconds. They are public and mutable, but getRetrofit reads them only
     * once while building the client, so changing them after the first request has no effect.
     */
    public static int DEFAULT_CONNECT_TIMEOUT = 5;
    public static int DEFAULT_READ_TIMEOUT = 5;
    public static int DEFAULT_WRITE_TIMEOUT = 5;

    public static int getDefaultConnectTimeout() {
        return DEFAULT_CONNECT_TIMEOUT;
    }

    public static int getDefaultReadTimeout() {
        return DEFAULT_READ_TIMEOUT;
    }

    public static int getDefaultWriteTimeout() {
        return DEFAULT_WRITE_TIMEOUT;
    }

    /**
     * App version code, read once when the class is initialized and sent as vid by the account,
     * feedback, payment and upload requests.
     */
    public static final int vid = ADUtil.Device.getVersionCode();

    /**
     * Set by getRetrofit just before mRetrofitInterface; null until the first request.
     */
    public static Retrofit mRetrofit;

    /**
     * Volatile so the unsynchronized first null check in getRetrofit sees a fully built proxy
     * published by another thread.
     */
    public static volatile RetrofitInterface mRetrofitInterface;

    /**
     * Builds the client on first use with double-checked locking: the outer check skips the lock
     * once built, and the inner check stops two threads that both saw null from building two
     * clients. The base URL is taken from Urls.getBaseUrl() only at build time.
     */
    public static RetrofitInterface getRetrofit() {
        if (mRetrofitInterface == null) {
            synchronized (ADRequestManager.class) {
                if (mRetrofitInterface == null) {
                    Retrofit.Builder builder = new Retrofit.Builder().baseUrl(Urls.getBaseUrl());
                    OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
                    okHttpClientBuilder.connectTimeout(getDefaultConnectTimeout(), TimeUnit.SECONDS);
                    okHttpClientBuilder.readTimeout(getDefaultReadTimeout(), TimeUnit.SECONDS);
                    okHttpClientBuilder.writeTimeout(getDefaultWriteTimeout(), TimeUnit.SECONDS);
                    // CustomInterceptor is added before the logging interceptor, and OkHttp runs
                    // application interceptors in the order added, so the log shows the request as
                    // CustomInterceptor passes it on.
                    okHttpClientBuilder.addInterceptor(new CustomInterceptor());
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                            message -> ADUtil.logi("OKHttp-----",message));
                    // BODY level logs request and response lines, headers and bodies, each message
                    // routed to ADUtil.logi.
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
                    // Retrofit tries converters in the order added, so the scalars converter
                    // handles String and primitive bodies before Gson gets the rest; the RxJava2
                    // adapter lets interface methods return observables.
                    mRetrofit = builder.client(okHttpClientBuilder.build())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    // Assigned last, after mRetrofit, so a non-null mRetrofitInterface means the
                    // whole setup has finished.
                    mRetrofitInterface = mRetrofit.create(RetrofitInterface.class);
                }
            }
        }
        return mRetrofitInterface;
    }

    /**
     * Values shorter than 32 characters are replaced by the result of ADUtil.Http.md5, while 32 or
     * more pass unchanged; a 6-character password is hashed, a 32-character string goes out as
     * given. A null argument throws NullPointerException at length().
     */
    private String checkPSD(String pwd) {
        if (pwd.length() < 32) {
            pwd = ADUtil.Http.md5(pwd);
        }
        return pwd;
    }

    /**
     * Fetches news of the given category on the io scheduler and delivers on the main thread with
     * the client's default timeouts. The listener is called without a null check, so it must not
     * be null; failures forward the error code and the throwable's message.
     */
    public void requestNews(@NEWS_TYPE_ String type, OnNewsListener listener) {
        getRetrofit().getNews(type, "YOUR_NEWS_APP_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//main thread.
                .subscribe(new NewsDisposableObserver() {
                    @Override
                    public void onSuccess(News.ResultBean data) {
                        listener.onNewsSuccess(data.getData());
                    }

                    @Override
                    public void onError(int errorcode, Throwable e) {
                        listener.onNewsFail(errorcode, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs requestZYOFF and hands the listener only getData().getCsj() from the result; failures
     * pass through with code and message, and a null listener is ignored.
     */
    @Deprecated
    public void requestOFF(final OnOFFListener onOFFListener, String appid) {
        requestZYOFF(new OnZYOFFListener() {
            @Override
            public void onZYOffSuccess(ZYOFF zyOffBean) {
                if(null != onOFFListener)
                    onOFFListener.onOffSuccess(zyOffBean.getData().getCsj());
            }

            @Override
            public void onZYOffFail(int errorcode, String failmessage) {
                if(null != onOFFListener)
                    onOFFListener.onOffFail(errorcode, failmessage);
            }
        }, appid);
    }

    /**
     * Repeats the requestZYOFF flow inline but delivers getData().getTx(); appid is sent as given,
     * with no fallback to AD.getAPPID().
     */
    @Deprecated
    public void requestTencentOFF(final OnTencentOFFListener listener, String appid) {
        // The stamp and context check run before AD.getCname and AD.getVcode are read, the same
        // order requestZYOFF uses.
        ADHelper.getInstance().setCoopenStarStamp();
        AD.checkAndGetContext();
        String cname = AD.getCname();
        int vcode = AD.getVcode();
        String uuid = ADUtil.Http.getUUID();
        // The leading 1 matches the rtype value passed to requestZYOFF in the next call.
        String token = ADUtil.Http.getReqToken(1, appid, cname, uuid, vcode);
        getRetrofit().requestZYOFF(appid, cname, 1, token, uuid, vcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//main thread.
                .subscribe(new ZYDisposableObserver() {
                    @Override
                    public void onSuccess(ZYOFF zyOffBean) {
                        if (null != listener)
                            listener.onTencentOffSuccess(zyOffBean.getData().getTx());
                    }

                    @Override
                    public void onError(int errorcode, Throwable e) {
                        if (null != listener)
                            listener.onTencentOffFail(errorcode, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds one form part per map entry: File values become file parts named after the file, with
     * a MIME type looked up from its path, and other values are sent as their toString text. A
     * null value throws NullPointerException, an empty map sends a request with no parts, and part
     * order follows the map's key iteration order.
     */
    public void postMultipart(Map<String, Object> params, Map<String, Object> headers, IDisposableObserver callback, Scheduler subscribeOn, Scheduler observeOn) {
        // 添加请求体
        List<MultipartBody.Part> partList = new ArrayList<>();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            Object object = params.get(key);
            if (object instanceof File) {
                File file = (File) object;
                partList.add(MultipartBody.Part.createFormData(key, file.getName(),
                        RequestBody.create(MediaType.parse(ADUtil.File.getMimeType(file.getAbsolutePath())), file)));
            } else {
                partList.add(MultipartBody.Part.createFormData(key, object.toString()));
            }
        }
        // Null schedulers default to io for the request and the main thread for the callback; the
        // same fallback appears in every method that takes schedulers.
        getRetrofit().postMultipart(headers, partList)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(callback);
    }

    /**
     * Passes params and headers straight to the interface; unlike postMultipart, nothing is
     * converted here.
     */
    public void postString(Map<String, Object> params, Map<String, Object> headers, IDisposableObserver callback, Scheduler subscribeOn, Scheduler observeOn) {
        getRetrofit().postString(headers, params)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(callback);
    }

    /**
     * GET counterpart of postString, with the same scheduler defaults.
     */
    public void getString(Map<String, Object> params, Map<String, Object> headers, IDisposableObserver callback, Scheduler subscribeOn, Scheduler observeOn) {
        getRetrofit().getString(headers, params)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(callback);
    }

    /**
     * Sends user feedback with a fresh uuid and a token computed from rtype, session id, app id,
     * version code and uuid, in that order. The timeout triple is formatted as given, with no
     * check for zero or negative values.
     */
    public void feedback(final String content, final String contact, final IDisposableObserver callback, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, vid, uuid);
        // Device description of brand, model and Android release, cut to its first 100 characters;
        // a 120-character string loses its last 20.
        String android = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
        android = android.length() > 100 ? android.substring(0, 100) : android;
        getRetrofit().feedback(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , AD.APPID, contact, content, AD.RTYPE, AD.getSID(), token, uuid, vid, android)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(callback);
    }

    /**
     * Tags the callback with fid before subscribing so its handlers can tell which feedback item a
     * result belongs to. The path is built by concatenation: fid 42 requests
     * zy/v1/app/feedback/42.
     */
    public void feedbackCheck(final String fid, final IDisposableObserver callback, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        if (null != callback) callback.setTag(fid);
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, vid, fid, uuid);
        getRetrofit().feedbackCheck(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , "zy/v1/app/feedback/" + fid, AD.APPID, fid, AD.RTYPE, AD.getSID(), token, uuid, vid)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(callback);
    }

    /**
     * Registers an account. The password passes through checkPSD first, so a short plain password
     * is sent hashed. The token covers the code, uuid and phone; nickname and sex are sent but
     * take no part in the token.
     */
    public void register(final String phone, final String code, final String psd, final String nickname, Integer sex, final IDisposableObserver observer, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        String pwd = checkPSD(psd);
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, code, uuid, phone);
        getRetrofit().register(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , AD.APPID, code, phone, pwd, nickname, sex, AD.RTYPE, AD.getSID(), token, uuid, vid)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(observer);
    }

    /**
     * Requests a verification code for account; type is both sent and mixed into the token.
     */
    public void sendCode(final int type, final String account, final IDisposableObserver observer, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, account, type, uuid);
        getRetrofit().sendCode(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , AD.APPID, type, account, AD.RTYPE, AD.getSID(), token, uuid, vid)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(observer);
    }

    /**
     * Builds its token and fields from AD.getAPPID(), AD.getCname() and AD.getVcode() rather than
     * the session id and vid used by the account methods, and sends the caller's versionCode
     * alongside.
     */
    public void agrts(final Integer versionCode, final IDisposableObserver observer, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getAPPID(), AD.getCname(), versionCode, uuid, AD.getVcode());
        getRetrofit().agrts(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , AD.getAPPID(), AD.getCname(), AD.RTYPE, token, uuid, AD.getVcode(), versionCode)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(observer);
    }

    /**
     * Starts a payment for product pid; the token covers uuid, dtoken and pid, while ptype and uid
     * are sent outside the token.
     */
    public void pay(final String ptype, final String pid, final String uid, final String dtoken, final IDisposableObserver observer, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, uuid, dtoken, pid);
        getRetrofit().pay(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , AD.APPID, dtoken, pid, ptype, AD.RTYPE, AD.getSID(), token, uid, uuid, vid)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(observer);
    }

    /**
     * Sends the logout request; pwd goes out as given, without checkPSD.
     */
    public void logout(final String pwd, final String uid, final String phone, final String dtoken, final IDisposableObserver observer, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, uuid, dtoken, phone);
        getRetrofit().logout(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , AD.APPID, dtoken, phone, pwd, AD.RTYPE, AD.getSID(), token, uid, uuid, vid)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(observer);
    }

    /**
     * Resets a password: psd goes through checkPSD, and the token arguments start with rtype then
     * code, an order different from register.
     */
    public void forget(final String phone, final String code, final String psd, final IDisposableObserver observer, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        String pwd = checkPSD(psd);
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, code, AD.getSID(), AD.APPID, uuid, phone);
        getRetrofit().forget(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , AD.APPID, code, phone, pwd, AD.RTYPE, AD.getSID(), token, uuid, vid)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(observer);
    }

    /**
     * Logs in; the token is computed from the already processed pwd, so the token and the sent
     * password agree.
     */
    public void login(final String name, final String psd, final IDisposableObserver observer, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        String pwd = checkPSD(psd);
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, pwd, uuid, name);
        getRetrofit().login(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , AD.APPID, name, pwd, AD.RTYPE, AD.getSID(), token, uuid, vid)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(observer);
    }

    /**
     * Updates profile fields; ext is serialized to one JSON string with the shared Gson from
     * ADContant, or sent as null when absent.
     */
    public void userInfo(Map<String, Object> ext, final String nname, final String icon, final String uid, final String dtoken, final IDisposableObserver observer, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, uuid, dtoken);
        getRetrofit().userInfo(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , AD.APPID, dtoken, AD.RTYPE, AD.getSID(), token, uid, uuid, vid, null==ext?null:ADContant.getGson().toJson(ext), nname, icon)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(observer);
    }

    /**
     * Same as the two-argument requestNews but with caller-chosen schedulers, each defaulting when
     * null.
     */
    public void requestNews(String type, OnNewsListener listener, Scheduler subscribeOn, Scheduler observeOn) {
        getRetrofit().getNews(type, "YOUR_NEWS_APP_KEY")
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(new NewsDisposableObserver() {
                    @Override
                    public void onSuccess(News.ResultBean data) {
                        listener.onNewsSuccess(data.getData());
                    }

                    @Override
                    public void onError(int errorcode, Throwable e) {
                        listener.onNewsFail(errorcode, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Forwards with writeTimeout 0, so for example (3, 0) becomes c:3,r:0,w:0.
     */
    public void requestNews(String type, OnNewsListener listener, int connectTimeout, int readTimeout) {
        requestNews(type, listener, connectTimeout, readTimeout, 0);
    }

    /**
     * When all three timeouts are zero or negative it falls back to the two-argument overload and
     * the client defaults; otherwise the whole triple is sent, e.g. (0, 8, 0) sends c:0,r:8,w:0.
     */
    public void requestNews(String type, OnNewsListener listener, int connectTimeout, int readTimeout, int writeTimeout) {
        if (connectTimeout <= 0 && readTimeout <= 0 && writeTimeout <= 0) {
            requestNews(type, listener);
        } else {
            getRetrofit().getNews(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                    , type, "YOUR_NEWS_APP_KEY")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NewsDisposableObserver() {
                        @Override
                        public void onSuccess(News.ResultBean data) {
                            listener.onNewsSuccess(data.getData());
                        }

                        @Override
                        public void onError(int errorcode, Throwable e) {
                            listener.onNewsFail(errorcode, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * In the all-non-positive case this calls the two-argument overload, which uses io and the
     * main thread, so subscribeOn and observeOn take effect only when some timeout is positive.
     */
    public void requestNews(String type, OnNewsListener listener, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        if (connectTimeout <= 0 && readTimeout <= 0 && writeTimeout <= 0) {
            requestNews(type, listener);
        } else {
            getRetrofit().getNews(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                    , type, "YOUR_NEWS_APP_KEY")
                    .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                    .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                    .subscribe(new NewsDisposableObserver() {
                        @Override
                        public void onSuccess(News.ResultBean data) {
                            listener.onNewsSuccess(data.getData());
                        }

                        @Override
                        public void onError(int errorcode, Throwable e) {
                            listener.onNewsFail(errorcode, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Passes null so the app id from AD.getAPPID() is used.
     */
    public void requestZYOFF(OnZYOFFListener onZYOFFListener) {
        requestZYOFF(onZYOFFListener, null);
    }

    /**
     * Fetches the ad switch configuration. The start stamp is set and AD's context checked before
     * any AD values are read, and a null appid is replaced by AD.getAPPID(). Each call makes a
     * fresh uuid, and the token uses rtype 1, appid, cname, uuid and vcode. A null listener is
     * tolerated, and results are then dropped.
     */
    public void requestZYOFF(OnZYOFFListener onZYOFFListener, String appid) {
        ADHelper.getInstance().setCoopenStarStamp();
        AD.checkAndGetContext();
        appid = null == appid ? AD.getAPPID() : appid;
        String cname = AD.getCname();
        int vcode = AD.getVcode();
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(1, appid, cname, uuid, vcode);
        getRetrofit().requestZYOFF(appid, cname, 1, token, uuid, vcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//main thread.
                .subscribe(new ZYDisposableObserver() {

                    @Override
                    public void onSuccess(ZYOFF zyOffBean) {
                        if (null != onZYOFFListener)
                            onZYOFFListener.onZYOffSuccess(zyOffBean);
                    }

                    @Override
                    public void onError(int errorcode, Throwable e) {
                        if (null != onZYOFFListener)
                            onZYOFFListener.onZYOffFail(errorcode, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same flow as the two-argument overload with caller schedulers, each defaulting when null.
     */
    public void requestZYOFF(OnZYOFFListener onZYOFFListener, String appid, Scheduler subscribeOn, Scheduler observeOn) {
        ADHelper.getInstance().setCoopenStarStamp();
        AD.checkAndGetContext();
        appid = null == appid ? AD.getAPPID() : appid;
        String cname = AD.getCname();
        int vcode = AD.getVcode();
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(1, appid, cname, uuid, vcode);
        getRetrofit().requestZYOFF(appid, cname, 1, token, uuid, vcode)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)//main thread.
                .subscribe(new ZYDisposableObserver() {

                    @Override
                    public void onSuccess(ZYOFF zyOffBean) {
                        if (null != onZYOFFListener)
                            onZYOFFListener.onZYOffSuccess(zyOffBean);
                    }

                    @Override
                    public void onError(int errorcode, Throwable e) {
                        if (null != onZYOFFListener)
                            onZYOFFListener.onZYOffFail(errorcode, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Forwards with writeTimeout 0.
     */
    public void requestZYOFF(OnZYOFFListener onZYOFFListener, String appid, int connectTimeout, int readTimeout) {
        requestZYOFF(onZYOFFListener, appid, connectTimeout, readTimeout, 0);
    }

    /**
     * All three timeouts zero or negative routes to the plain overload; otherwise the formatted
     * triple is sent as an extra first argument and the rest of the flow matches requestZYOFF.
     */
    public void requestZYOFF(OnZYOFFListener onZYOFFListener, String appid, int connectTimeout, int readTimeout, int writeTimeout) {
        if (connectTimeout <= 0 && readTimeout <= 0 && writeTimeout <= 0) {
            requestZYOFF(onZYOFFListener, appid);
        } else {
            ADHelper.getInstance().setCoopenStarStamp();
            AD.checkAndGetContext();
            appid = null == appid ? AD.getAPPID() : appid;
            String cname = AD.getCname();
            int vcode = AD.getVcode();
            String uuid = ADUtil.Http.getUUID();
            String token = ADUtil.Http.getReqToken(1, appid, cname, uuid, vcode);
            getRetrofit().requestZYOFF(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                    , appid, cname, 1, token, uuid, vcode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//main thread.
                    .subscribe(new ZYDisposableObserver() {
                        @Override
                        public void onSuccess(ZYOFF zyOffBean) {
                            if (null != onZYOFFListener)
                                onZYOFFListener.onZYOffSuccess(zyOffBean);
                        }

                        @Override
                        public void onError(int errorcode, Throwable e) {
                            if (null != onZYOFFListener)
                                onZYOFFListener.onZYOffFail(errorcode, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * As above, but the plain fallback does not use subscribeOn and observeOn, which take effect
     * only when a timeout is positive.
     */
    public void requestZYOFF(OnZYOFFListener onZYOFFListener, String appid, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        if (connectTimeout <= 0 && readTimeout <= 0 && writeTimeout <= 0) {
            requestZYOFF(onZYOFFListener, appid);
        } else {
            ADHelper.getInstance().setCoopenStarStamp();
            AD.checkAndGetContext();
            appid = null == appid ? AD.getAPPID() : appid;
            String cname = AD.getCname();
            int vcode = AD.getVcode();
            String uuid = ADUtil.Http.getUUID();
            String token = ADUtil.Http.getReqToken(1, appid, cname, uuid, vcode);
            getRetrofit().requestZYOFF(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                    , appid, cname, 1, token, uuid, vcode)
                    .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                    .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)//main thread.
                    .subscribe(new ZYDisposableObserver() {
                        @Override
                        public void onSuccess(ZYOFF zyOffBean) {
                            if (null != onZYOFFListener)
                                onZYOFFListener.onZYOffSuccess(zyOffBean);
                        }

                        @Override
                        public void onError(int errorcode, Throwable e) {
                            if (null != onZYOFFListener)
                                onZYOFFListener.onZYOffFail(errorcode, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Fetches payment history for ptype; the token covers uuid and dtoken.
     */
    public void payHistory(final String ptype, final String uid, final String dtoken, final IDisposableObserver observer, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, uuid, dtoken);
        getRetrofit().payHistory(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , AD.APPID, dtoken, ptype, AD.RTYPE, AD.getSID(), token, uid, uuid, vid)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(observer);
    }

    /**
     * Same fields and token as payHistory, sent to the payList endpoint.
     */
    public void payList(final String ptype, final String uid, final String dtoken, final IDisposableObserver observer, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        String uuid = ADUtil.Http.getUUID();
        String token = ADUtil.Http.getReqToken(AD.RTYPE, AD.getSID(), AD.APPID, uuid, dtoken);
        getRetrofit().payList(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                , AD.APPID, dtoken, ptype, AD.RTYPE, AD.getSID(), token, uid, uuid, vid)
                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)
                .subscribe(observer);
    }

    /**
     * Checks the file, compresses it with Luban, then uploads it as multipart with the account
     * fields. Each failure goes to callback.onIError with its own code: missing, non-file or
     * unreadable files get HTTP_ERROR_ICON_FILE, wrong extensions get HTTP_ERROR_ICON_FILE_TYPE,
     * and oversized or failed compression gets HTTP_ERROR_ICON_FILE_COMPRESS. The network call
     * starts only from Luban's success callback, so the method returns before any upload begins.
     */
    public void uploadIcon(final File file, final String uid, final String dtoken, final IDisposableObserver callback, int connectTimeout, int readTimeout, int writeTimeout, Scheduler subscribeOn, Scheduler observeOn) {
        if (file == null || !file.exists() || !file.isFile() || !file.canRead()) {
            ADUtil.loge(TAG, "uploadIcon compress error, "
                    + ADContant.EXCEPTION_ERROR_ICON_FILE.getMessage(), true);
            if (null != callback) callback
                    .onIError(ADContant.HTTP_ERROR_ICON_FILE,ADContant.EXCEPTION_ERROR_ICON_FILE);
        } else if (!file.getAbsolutePath().endsWith(".png")
                && !file.getAbsolutePath().endsWith(".jpg")
                && !file.getAbsolutePath().endsWith(".jpeg")) {

            // Reached when the path ends in none of .png, .jpg or .jpeg; the check is
            // case-sensitive, so photo.PNG lands here.
            ADUtil.loge(TAG, "uploadIcon compress error, "
                    + ADContant.EXCEPTION_ERROR_ICON_FILE_TYPE.getMessage(), true);
            if (null != callback) callback
                    .onIError(ADContant.HTTP_ERROR_ICON_FILE_TYPE,ADContant.EXCEPTION_ERROR_ICON_FILE_TYPE);

        }else {

            /**
             * Compress headImg file, and create MultipartBody.Part
             */
            Luban.Builder builder = Luban.with(ADHelper.getContext());
            builder.load(file);
            // Sets Luban's size threshold of 100, under which the file is left uncompressed.
            builder.ignoreBy(100);
            builder.setFocusAlpha(true);
            builder.setTargetDir("");
            // Luban reports through these callbacks; all upload work and error reporting happen
            // inside them.
            builder.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    // compression start
                    ADUtil.logd(TAG,"uploadIcon compress start, size:"+file.length());
                }

                @Override
                public void onSuccess(File compressed) {
                    // the compressed file must stay below 1 MB
                    if(compressed.length() < ADContant.ICON_FILE_MAX){
                        ADUtil.logd(TAG,"uploadIcon compress success, size:"
                                +compressed.length()+" path:"+compressed.getAbsolutePath());
                        // uuid and token are made here, after compression, so they are fresh when
                        // the request is sent; the token is computed from uuid, rtype, session id
                        // and app id, in that order.
                        String icon_uuid = ADUtil.Http.getUUID();
                        String icon_token = ADUtil.Http.getReqToken(icon_uuid, AD.RTYPE, AD.getSID(), AD.APPID);
                        List<MultipartBody.Part> partList  = new ArrayList<>();
                        // The file part is labelled image/png whatever the source extension, and
                        // the numeric rtype and vid fields are turned into text by string
                        // concatenation.
                        partList.add(MultipartBody.Part.createFormData("file", compressed.getName(),
                                RequestBody.create(MediaType.parse("image/png"), compressed)));
                        partList.add(MultipartBody.Part.createFormData("aid", AD.APPID));
                        partList.add(MultipartBody.Part.createFormData("dtoken", dtoken));
                        partList.add(MultipartBody.Part.createFormData("rtype", AD.RTYPE+""));
                        partList.add(MultipartBody.Part.createFormData("sid", AD.getSID()));
                        partList.add(MultipartBody.Part.createFormData("token", icon_token));
                        partList.add(MultipartBody.Part.createFormData("uid", uid));
                        partList.add(MultipartBody.Part.createFormData("uuid", icon_uuid));
                        partList.add(MultipartBody.Part.createFormData("vid", vid+""));

                        // The only place the upload request is sent, with the caller's timeout
                        // triple and the parts built above.
                        getRetrofit().uploadIcon(String.format(HEADER_TIMEOUT_FORMAT, connectTimeout, readTimeout, writeTimeout)
                                , partList)
                                .subscribeOn(subscribeOn == null ? Schedulers.io() : subscribeOn)
                                .observeOn(observeOn == null ? AndroidSchedulers.mainThread() : observeOn)//main thread.
                                .subscribe(callback);
                    }else{
                        // compression error
                        ADUtil.loge(TAG,"uploadIcon compress error, "
                                + ADContant.EXCEPTION_ERROR_ICON_FILE_COMPRESS_TOO_BIG.getMessage(),true);
                        if (null != callback) callback
                                .onIError(ADContant.HTTP_ERROR_ICON_FILE_COMPRESS,
                                        ADContant.EXCEPTION_ERROR_ICON_FILE_COMPRESS_TOO_BIG);
                    }

                }

                // Luban's failure path forwards the throwable itself with the compress error code.
                @Override
                public void onError(Throwable e) {
                    // compression error
                    ADUtil.loge(TAG,"uploadIcon compress error, "+e.getMessage(),true);
                    if (null != callback) callback
                            .onIError(ADContant.HTTP_ERROR_ICON_FILE_COMPRESS,e);
                }
            });
            // Starts compression; the callbacks arrive later, so nothing after this line can rely
            // on the upload result.
            builder.launch();
        }
    }

}
