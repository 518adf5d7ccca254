/*
 * Sets up the application object that the request/ad library extends, before any screen starts.
 * While the base context is attached, it switches off the library's STATUS_UM flag and the configs
 * exit flag. onCreate stores this instance in a static field, so getContext, initUmengSdk and
 * clearAllData only work after it has run. The overrides give the library its background drawable,
 * display order and launch activity. Clearing data also wipes the app's own settings store and
 * video database.
 */
package com.midenix.ms.application;

import android.content.Context;

import app.ttttttt.R;

import app.database.VideoDatabase;
import app.util.AdConfig;
import app.util.SettingsStore;

import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.https.cb.FeedbackManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.midenix.ms.ui.activity.StartActivity;

public class App extends RequestApplication {

    public static Context appContext;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AD.close(AD.STATUS_UM);
        // Without configs.json a debuggable build runs on the library's defaults.
        AD.CONFIGS_ERROR_EXIT = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Before this assignment getContext returns null, so anything that reads the global
        // context must run after onCreate.
        App.appContext = this;
        //http请求的配置——自动管理提示信息
        FeedbackManager.setAutoManager(true);
    }

    @Override
    public int getRequestShowBgResId() {
        return R.drawable.irduf9;
    }

    @Override
    public int getRequestShowOrder() {
        return AdConfig.adShowOrder;
    }

    @Override
    public Class<?> getLaunchActivityClass() {
        return StartActivity.class;
    }

    @Override
    public void clearAllData() {
        // The library clears its own data first, then the app's settings and every stored video
        // are removed.
        super.clearAllData();
        SettingsStore.getInstance().clear();
        VideoDatabase.getInstance(App.getContext()).deleteAll();
    }

    /**
     * Not called from this class. It pre-inits with the key and channel from AdConfig, then fully
     * inits with device type 1 and no push secret.
     */
    public static void initUmengSdk() {
        UMConfigure.preInit(App.getContext(), AdConfig.umengAppKey, AdConfig.umengChannel);
        UMConfigure.setLogEnabled(false);

        UMConfigure.setEncryptEnabled(false);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        UMConfigure.init(App.getContext(), 1, null);
    }

    /**
     * 获取全局上下文
     *
     * @return Context
     */
    public static Context getContext() {
        return appContext;
    }
}
