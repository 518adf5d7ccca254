/*
 * Keeps the player's tunable settings in public static fields with built-in defaults, so they can
 * be read without an instance. The singleton exists to subscribe to settings updates: its
 * constructor registers a listener with SettingsManager, but only when the common SDK is present.
 * Until getInstance has been called, the defaults stay in force. Each update rewrites the fields
 * from the received JSON and then pushes the retry and HTTP DNS values into the network layer and
 * the engine.
 */
package com.ss.ttvideoengine.setting;

import app.video.sdk.common.config.settings.SettingsManager;
import app.video.sdk.common.config.settings.SettingsUpdateListener;

import com.ss.ttvideoengine.InfoWrapper;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTHTTPNetwork;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 播放器setting统一管理
 */
public class EngineSettingModel {

    /**
     * These three start at -1, which is also the fallback used when an update lacks their keys.
     */
    public static int mHttpDnsFirst = -1;
    public static int mHttpRetryWhenFail = -1;
    public static int mMaxRetryTimeOut = -1;
    public static int mBufferTimeOut = 30;
    public static JSONArray mVodTopHostArrayV2;
    public static JSONArray mVodTopHostArray;

    public static int mEnableExpired = 1;

    public static int mByteVC1Enable = 0;

    public static boolean mUseHostSelect = false;
    public static int mHardwareEnable = 0;

    public static EngineSettingModel mInstance = null;

    /**
     * The first call creates the instance, and with it the settings listener. Later calls return
     * the same object.
     */
    public static EngineSettingModel getInstance() {
        if (mInstance == null) {
            synchronized (EngineSettingModel.class) {
                if (mInstance == null) {
                    mInstance = new EngineSettingModel();
                }
            }
        }
        return mInstance;
    }

    public EngineSettingModel() {
        if (InfoWrapper.isCommonSDKExist()) {
            SettingsManager.registerListener(new SettingsUpdateListener() {
                @Override
                public void onUpdated(JSONObject jsonObject) {
                    TTVideoEngineLog.d("EngineSettingModel", String.valueOf(jsonObject));
                    onSettingUpdated(jsonObject);
                }
            });
        }
    }

    private void onSettingUpdated(JSONObject jsonObject) {
        // A null or empty update is ignored, so every field keeps its current value.
        if (jsonObject == null || jsonObject.length() <= 0)
            return;
        // A key missing from a non-empty update resets its field to the default given here: 30,
        // null, false, -1, 1 or 0. The update therefore replaces the settings rather than merging
        // with them.
        mBufferTimeOut = jsonObject.optInt(TTVideoEngineSettingModel.KEY_BUFFER_TIMEOUT, 30);
        mVodTopHostArray = jsonObject.optJSONArray(TTVideoEngineSettingModel.KEY_VOD_TOP_HOST);
        mVodTopHostArrayV2 = jsonObject.optJSONArray(TTVideoEngineSettingModel.KEY_VOD_TOP_HOST_V2);
        mUseHostSelect = jsonObject.optBoolean(TTVideoEngineSettingModel.KEY_HOST_SETLECT_SWITCH);
        JSONObject retryWhenFailObj = jsonObject.optJSONObject(TTVideoEngineSettingModel.KEY_HTTP_RETRY_WHEN_FAIL);
        // Unlike the other fields, the two retry values keep their previous values when the retry
        // object is absent. Example: {"is_open":1} with no "time_out_sec" gives mHttpRetryWhenFail
        // 1 and mMaxRetryTimeOut -1.
        if (retryWhenFailObj != null) {
            mHttpRetryWhenFail = retryWhenFailObj.optInt("is_open", -1);
            mMaxRetryTimeOut = retryWhenFailObj.optInt("time_out_sec", -1);
        }
        mHttpDnsFirst = jsonObject.optInt(TTVideoEngineSettingModel.KEY_HTTP_DNS_FIRST, -1);

        mEnableExpired = jsonObject.optInt(TTVideoEngineSettingModel.KEY_ENABLE_EXPIRED, 1);

        mByteVC1Enable = jsonObject.optInt(TTVideoEngineSettingModel.KEY_BYTEVC1_ENABLE, 0);

        mHardwareEnable = jsonObject.optInt(TTVideoEngineSettingModel.KEY_HARDWARE_ENABLE, 0);

        // These calls run after all fields are parsed, so the network layer receives the values
        // from this same update, including -1 fallbacks.
        TTHTTPNetwork.setMaxRetryTimeOut(mMaxRetryTimeOut);
        TTHTTPNetwork.isRetryWhenFail(mHttpRetryWhenFail);
        // HTTP DNS first is turned on only for exactly 1; -1, 0 or any other value turns it off.
        TTVideoEngine.setHTTPDNSFirst(mHttpDnsFirst == 1);
    }
}
