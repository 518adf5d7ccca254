/*
 * Sends ad errors from the Tencent and ByteDance SDKs through one path that always writes an error
 * log and, when a context is available, sends a Umeng event named by platform and ad type.
 */
package com.by.zhangying.adhelper.config;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.util.ADUtil;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

/**
 * 广告出错统计（友盟）
 * type：1 开屏，2 信息流，3 左图信息流，6 插屏，7 短视频广告，8 短视频内容请求
 */
public class UMEvent {
    public static final String TAG = "UMEvent";

    public static void onEventTencent(int type, AdError error) {
        // A null AdError is reported as code 0 with an empty message.
        onEvent("tx", type, error == null ? 0 : error.getErrorCode(), error == null ? "" : error.getErrorMsg());
    }

    public static void onEventJRTT(int type, int code, String msg) {
        onEvent("csj", type, code, msg);
    }

    /**
     * 事件id为 平台_error_类型，如 csj_error_1；错误码和信息写入日志
     */
    private static void onEvent(String platform, int type, int code, String msg) {
        ADUtil.loge(TAG, platform + " error type:" + type + " code:" + code + " msg:" + msg, true);
        // The log above is always written; the Umeng event is sent only when AD.checkAndGetContext
        // returns true.
        if (AD.checkAndGetContext()) {
            MobclickAgent.onEvent(ADHelper.getContext(), platform + "_error_" + type);
        }
    }
}
