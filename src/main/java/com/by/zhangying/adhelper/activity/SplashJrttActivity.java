/*
 * Shows a full-screen splash ad from the ByteDance ad SDK in splash_container, then hands control
 * back to CoopenHelper. If the SDK is not initialised, or the load errors, times out or yields no
 * ad, the page goes to onFail, which reports a failure through CoopenHelper.callback() so another
 * platform may be tried. Skip and time-over go through next(), which works with onPause and
 * onResume through canJump so the page closes only while in the foreground. The load timeout is
 * shortened by the time already spent since ADHelper's mCoopenStarStamp.
 */
package com.by.zhangying.adhelper.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.helper.CoopenHelper;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.umeng.analytics.MobclickAgent;

/**
 * 穿山甲开屏页：加载开屏广告放入splash_container，结束、跳过或失败后交给CoopenHelper
 */
public class SplashJrttActivity extends AppCompatActivity {
    public final static String TAG = "SplashJrttActivity";
    /**
     * 从广告开关请求开始（ADHelper.setCoopenStarStamp）算起的开屏总等待时间，剩余不足时至少等待AD_TIME_OUT_MIN
     */
    public static int AD_TIME_OUT = 5000;
    /**
     * Floor for the load timeout, in milliseconds, used when little or none of AD_TIME_OUT is
     * left.
     */
    public static int AD_TIME_OUT_MIN = 2000;
    public ViewGroup container;
    /**
     * Set false in onPause and true in onResume; next() closes the page only when it is already
     * true, otherwise it only sets it so the next onResume closes the page.
     */
    public boolean canJump = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ADUtil.View.fullScreen(this);
        // The launcher background is applied only for a positive resource id, so the screen behind
        // the ad is not blank while it loads.
        if (RequestApplication.getLauncherBgResId() > 0) {
            getWindow().getDecorView().setBackgroundResource(RequestApplication.getLauncherBgResId());
        }
        overridePendingTransition(0, R.anim.request_fade_out_window);
        setContentView(R.layout.activity_splash_tencent);
        this.container = this.findViewById(R.id.splash_container);
        // Without an initialised SDK the page fails at once, and the return keeps it from building
        // a slot or starting a load.
        if (!TTAdManagerHolder.sInit) {
            onFail(-1, "TTAdSdk is not init");
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_COOPEN_ID)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(dm.widthPixels / dm.density, dm.heightPixels / dm.density)
                .build();
        long waited = SystemClock.elapsedRealtime() - ADHelper.getInstance().mCoopenStarStamp;
        // Example: with AD_TIME_OUT 5000 and 1200 ms already waited the timeout is 3800; with 4000
        // ms waited, 1000 is raised to the 2000 floor.
        int timeout = (int) Math.max(AD_TIME_OUT_MIN, AD_TIME_OUT - waited);
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failure codes passed on: the SDK's own code here, -2 for a timeout, -3 for no ad
                // or a closing page.
                onFail(code, message);
            }

            @Override
            public void onTimeout() {
                onFail(-2, "timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A page that is already finishing does not show the ad; it is reported as code -3
                // like a null ad.
                if (ad == null || isFinishing()) {
                    onFail(-3, "ad is null");
                    return;
                }
                View view = ad.getSplashView();
                // Clears the container first so only this splash view is in it.
                container.removeAllViews();
                container.addView(view);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Clicks and impressions are counted as separate Umeng events.
                        MobclickAgent.onEvent(SplashJrttActivity.this, "csj_open_click");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        MobclickAgent.onEvent(SplashJrttActivity.this, "csj_open_show");
                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping and the ad's own countdown ending both leave through next().
                        next();
                    }

                    @Override
                    public void onAdTimeOver() {
                        next();
                    }
                });
            }
        }, timeout);
    }

    /**
     * Sends a plain Umeng failure event and an error event of type 1 through UMEvent, logs the
     * code, closes the page, then calls callback() with no argument, which CoopenHelper treats as
     * a load failure.
     */
    private void onFail(int code, String message) {
        MobclickAgent.onEvent(this, "csj_open_show_error");
        UMEvent.onEventJRTT(1, code, message);
        ADUtil.loge(TAG, "LoadSplashADFail, eCode=" + code + ", errorMsg=" + message, true);
        finish();
        overridePendingTransition(0, R.anim.request_fade_out_window);
        CoopenHelper.create().callback();
    }

    /**
     * 页面暂停时（如打开了广告落地页）不跳转，返回后再跳转
     */
    private void next() {
        // A call while paused only sets canJump; the page closes later in onResume, for example
        // when the user returns from an ad's landing page.
        if (canJump) {
            finish();
            overridePendingTransition(0, R.anim.request_fade_out_window);
            // Passing true marks a normal end, so CoopenHelper does not try another platform.
            CoopenHelper.create().callback(true);
        } else {
            canJump = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // canJump is true here only if next() ran after onPause cleared it, meaning the ad ended
        // while the page was in the background.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 开屏期间屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Back and Home are consumed, so the user cannot leave while the ad is shown.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
