/*
 * Builds the configuration for the TTAdSdk ad SDK and starts the SDK at most once. buildConfig
 * sets the app id and debug flag, adds a controller that answers every permission query with
 * false, and passes the personal-ads choice as a JSON string from getData. doInit calls
 * TTAdSdk.init with that config. Its callback records the result in AD's status flags and then,
 * however init ended, starts the video holder and closes the novel status. get() hands out the
 * SDK's ad manager only after doInit has run.
 */
package com.by.zhangying.adhelper.adutil;

import android.content.Context;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.ttvideo.DPHolder;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTAdManagerHolder {


    public final static String TAG = "TTAdManagerHolder";
    /**
     * Set as soon as TTAdSdk.init has been called, before its callback reports success or failure,
     * so it marks a request and not a working SDK.
     */
    public static boolean sInit;

    /**
     * The personal-ads choice comes from AD.isADPersonalOpen().
     */
    public static TTAdConfig buildConfig(Context context) {
        return buildConfig(context, AD.isADPersonalOpen());
    }

    public static TTAdConfig buildConfig(Context context, boolean needOpenPersonalAds) {

        return new TTAdConfig.Builder()
                /**
                 * 媒体的appid
                 */
                .appId(AD.JRTT_APP_ID)
                /**
                 * 是否允许sdk展示通知栏提示
                 */
                .allowShowNotify(true)
                /**
                 * 调试模式
                 */
                .debug(AD.isDEBUG())
                /**
                 * 使用TextureView作为视频播放器
                 */
                .useTextureView(true)
                /**
                 * 配置SDK可使用的权限信息，这里全部关闭
                 */
                .customController(new TTCustomController() {
                    // All five queries in this controller return false, so the SDK is told it may
                    // not use wifi state, external writes, location or phone state, and alist also
                    // returns false.
                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }
                })
                /**
                 * 是否允许多进程
                 */
                .supportMultiProcess(false)
                .needClearTaskReset()
                /**
                 * 个性化广告开关
                 */
                .data(getData(needOpenPersonalAds ? "1" : "0"))
                .build();
    }

    /**
     * Builds a one-element JSON array. For "1" it returns
     * [{"name":"personal_ads_type","value":"1"}]; on an exception it prints the trace and returns
     * an empty string.
     */
    public static String getData(String value) {
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("name", "personal_ads_type");
            object.put("value", value);
            array.put(object);
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only forwards to doInit.
     */
    public static void init(final Context context) {
        doInit(context);
    }


    public static void doInit(Context context) {
        // Calls after the first do nothing, whatever the first one's outcome was.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    ADUtil.logi(TAG, "jrtt init success " + (AD.isDEBUG() ? AD.JRTT_DP_URL_SCHEME : ""), true);
                    // Success and failure mark the same status as ended; they differ only in
                    // recording success or error.
                    AD.setInitSuccess(AD.STATUS_JRTT_OFF_SINGLE);
                    AD.setInitEnd(AD.STATUS_JRTT_OFF_SINGLE);
                    // Both paths start the video holder when its status is open, so video setup
                    // runs even after a failed init.
                    if (AD.isOpen(AD.STATUS_JRTT_VIDEO_OFF)) {
                        DPHolder.getInstance().init(context);
                        ADUtil.logi(TAG, "jrtt-video init", true);
                    }
                    // In both paths, success included, the novel status is closed and recorded as
                    // an init error.
                    if (AD.isOpen(AD.STATUS_JRTT_NOVEL_OFF)) {
                        AD.close(AD.STATUS_JRTT_NOVEL_OFF);
                        AD.setInitError(AD.STATUS_JRTT_NOVEL_OFF);
                        AD.setInitEnd(AD.STATUS_JRTT_NOVEL_OFF);
                        ADUtil.logi(TAG, "jrtt-novel init", true);
                    }

                    ADUtil.logi(TAG, "jrtt init success", true);
                }

                @Override
                public void fail(int code, String msg) {
                    ADUtil.loge(TAG, "jrtt init fail " + code + " " + msg, true);
                    AD.setInitError(AD.STATUS_JRTT_OFF_SINGLE);
                    AD.setInitEnd(AD.STATUS_JRTT_OFF_SINGLE);
                    if (AD.isOpen(AD.STATUS_JRTT_VIDEO_OFF)) {
                        DPHolder.getInstance().init(context);
                        ADUtil.logi(TAG, "jrtt-video init", true);
                    }
                    if (AD.isOpen(AD.STATUS_JRTT_NOVEL_OFF)) {
                        AD.close(AD.STATUS_JRTT_NOVEL_OFF);
                        AD.setInitError(AD.STATUS_JRTT_NOVEL_OFF);
                        AD.setInitEnd(AD.STATUS_JRTT_NOVEL_OFF);
                        ADUtil.logi(TAG, "jrtt-novel init", true);
                    }
                }
            });
            sInit = true;
        }
    }

    /**
     * 获取 AdManager 广告sdk的广告操作入口
     */
    public static TTAdManager get() {
        // Throws only when doInit has never been called; after a failed init it still returns
        // TTAdSdk.getAdManager().
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }
}
