/*
 * Chooses and shows one full-screen ad per call from one of two ad SDKs: the TTAdSdk full-screen
 * video or the Tencent UnifiedInterstitialAD. showScreenAD reads AD.AD_SHOW_ORDER and a stored
 * "SCREEN" counter to pick a provider, writes the next counter value, and calls showPangolinScreen
 * or showTencentScreen. Those methods load the ad and show it from the SDK's success callback. A
 * failed load may hand off once to the other provider: the again argument starts at 1 and is
 * passed on as again - 1, so the second provider never hands back. The single instance keeps the
 * last ad of each SDK in mTTAd and iad, and destroyAd releases them.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.res.Configuration;

import com.by.zhangying.adhelper.adutil.DownloadConfirmHelper;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * Intro：    全屏模式:插屏（弹窗）广告，插屏广告（Interstitial）
 */
public class ScreenHelper {

    /**
     * 静态内部类单例模式
     */
    public static class ScreenHelperInstance {
        /**
         * The JVM creates this once, when ScreenHelperInstance is first touched, and does so under
         * its class-initialisation lock, so create() always returns this same object.
         */
        public static final ScreenHelper INSTANCE = new ScreenHelper();
    }

    public static ScreenHelper instance;

    /**
     * The constructor is private, so this is the only way callers get a ScreenHelper.
     */
    public static ScreenHelper create() {
        return ScreenHelperInstance.INSTANCE;
    }


    // 腾讯广点通
    public UnifiedInterstitialAD iad;

    // 穿山甲
    public TTFullScreenVideoAd mTTAd;
    /**
     * Recreated from the current activity on each Pangolin request, just before loadExpressAd uses
     * it.
     */
    public TTAdNative mTTAdNative; //穿山甲SDK的核心api

    @SuppressWarnings("SpellCheckingInspection")
    public String TAG = "ScreenHelper";

    /**
     * Each call shows at most one ad, and an AD_SHOW_ORDER value other than 1 to 5 shows nothing.
     * width and height become the Pangolin express view size; the Tencent path only passes them on
     * to a fallback.
     */
    public void showScreenAD(final Activity activity, final int width, final int height) {
        switch (AD.AD_SHOW_ORDER) {
            case 2://tencent-jrtt
                // Order 2 alternates, starting with Tencent. A stored 0 or 2 writes 1 and shows
                // Tencent, and a stored 1 writes 2 and shows Pangolin, so the counter runs 0, 1,
                // 2, 1, 2.
                int adId2 = AD.getShareValue("SCREEN");
                if (adId2 == 0 || adId2 == 2) {
                    AD.setShareValue("SCREEN", 1);
                    // A provider runs when its AD_..._OFF flag is true. Otherwise the other
                    // provider is shown if AD_ERROR_SHOW_OTHER_ORDER is set and the other
                    // provider's flag is true, and if not, nothing is shown.
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        this.showTencentScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        this.showPangolinScreen(activity, width, height);
                    }
                } else {
                    // The counter is written before the ad is requested, so the rotation advances
                    // even when this provider is disabled or its load fails.
                    AD.setShareValue("SCREEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        this.showPangolinScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        this.showTencentScreen(activity, width, height);
                    }
                }
                break;
            // Orders 3 and 4 use one provider only and pass again = 0, so a load error is logged
            // but never falls back. The SCREEN counter is left untouched.
            case 3://jrtt-error
                if (AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "lscr on, go on");
                    this.showPangolinScreen(activity, width, height, 0);
                }
                break;
            case 4://tencent-error
                if (AD.AD_Tencent_OFF) {
                    ADUtil.logi(TAG, "lscr on, go on");
                    this.showTencentScreen(activity, width, height, 0);
                }
                break;
            case 5:
                // 轮流显示：jrtt-jrtt-tencent
                int adId5 = AD.getShareValue("SCREEN");
                if (adId5 == 0 || adId5 == 1) {
                    AD.setShareValue("SCREEN", 3);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        this.showPangolinScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        this.showTencentScreen(activity, width, height);
                    }
                } else if (adId5 == 3) {
                    AD.setShareValue("SCREEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        this.showPangolinScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        this.showTencentScreen(activity, width, height);
                    }
                } else {
                    AD.setShareValue("SCREEN", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        this.showTencentScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        this.showPangolinScreen(activity, width, height);
                    }
                }
                break;
            case 1:
                // jrtt-tencent
                int adId = AD.getShareValue("SCREEN");
                if (adId == 0 || adId == 1) {
                    AD.setShareValue("SCREEN", 2);
                    if (AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        this.showPangolinScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        this.showTencentScreen(activity, width, height);
                    }
                } else {
                    AD.setShareValue("SCREEN", 1);
                    if (AD.AD_Tencent_OFF) {
                        ADUtil.logi(TAG, "lscr on, go on");
                        this.showTencentScreen(activity, width, height);
                    } else if (AD.AD_ERROR_SHOW_OTHER_ORDER && AD.AD_JRTT_OFF) {
                        ADUtil.logi(TAG, "lscr off, change the other one");
                        this.showPangolinScreen(activity, width, height);
                    }
                }
                break;
        }
    }

    /**
     * mTTAd is only dropped. iad is destroyed and dropped.
     */
    public void destroyAd() {
        if (this.mTTAd != null) {
            this.mTTAd = null;
        }

        if (this.iad != null) {
            this.iad.destroy();
            this.iad = null;
        }

    }

    /**
     * Private, so the holder's INSTANCE is the only object.
     */
    private ScreenHelper() {
    }


    /*********************************************穿山甲***************************************/
    private void showPangolinScreen(Activity activity, int expressViewWidth, int expressViewHeight) {
        // Default entry with again = 1, which allows one hand-off to Tencent if this load fails.
        this.showPangolinScreen(activity, expressViewWidth, expressViewHeight, 1);
    }


    private void showPangolinScreen(Activity activity, int expressViewWidth, int expressViewHeight, int again) {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        loadExpressAd(activity, expressViewWidth, expressViewHeight, again);
    }

    /**
     * Builds a one-ad slot from AD.JRTT_SCREEN_ID, using the activity's current orientation and
     * the requested express size, then loads asynchronously. The ad is shown only in
     * onFullScreenVideoAdLoad.
     */
    private void loadExpressAd(final Activity activity, final int expressViewWidth, final int expressViewHeight, final int again) {
        // 广告横竖屏
        int orientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL;
        //创建广告位参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_SCREEN_ID) // 必传的广告位ID
                .setAdCount(1) // 广告加载的条数
                .setAdLoadType(TTAdLoadType.LOAD) // 广告加载的类型
                .setSupportDeepLink(true)   // 是否支持DeepLink
                .setOrientation(orientation) // 广告的横竖屏
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) // 模板尺寸
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(activity, "csj_lscr_show_error");
                UMEvent.onEventJRTT(6, code, message);// 错误信息
                ADUtil.logi(TAG, "screen load error:" + code + ":" + message);
                // Both AD_ERROR_SHOW_OTHER_LOAD and AD_Tencent_OFF must be true for the hand-off.
                // With again = 1 this starts Tencent with again = 0, so a Tencent failure after
                // that stops instead of calling back here.
                if (again > 0 && AD.AD_ERROR_SHOW_OTHER_LOAD && AD.AD_Tencent_OFF) {
                    ADUtil.logi(TAG, "lscr error, change the other one " + again);
                    showTencentScreen(activity, expressViewWidth, expressViewHeight, again - 1);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ADUtil.logi(TAG, "screen onFullScreenVideoAdLoad---------ads");
                // A null ad is ignored, with no show and no fallback.
                if (ad == null) {
                    return;
                }
                // Stored before showAd runs, because showAd reads mTTAd rather than taking a
                // parameter.
                mTTAd = ad;
                // Shows as soon as the ad loads, without waiting for onFullScreenVideoCached. The
                // interaction listener below is attached to this ad right after the show call.
                ScreenHelper.this.showAd(activity);
                //每一次加载成功后，全屏视频的回调对象必须更新，用回传回来的对象去set
                mTTAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    // Show and click callbacks report analytics events; close, skip and completion
                    // are only logged.
                    @Override
                    public void onAdClose() {
                        ADUtil.logi(TAG, "onAdClose ");
                    }

                    @Override
                    public void onAdShow() {
                        ADUtil.logi(TAG, "onAdShow ");
                        MobclickAgent.onEvent(activity, "csj_lscr_show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        ADUtil.logi(TAG, "onAdVideoBarClick ");
                        MobclickAgent.onEvent(activity, "csj_lscr_click");
                    }

                    @Override
                    public void onSkippedVideo() {
                        ADUtil.logi(TAG, "onSkippedVideo ");
                    }

                    @Override
                    public void onVideoComplete() {
                        ADUtil.logi(TAG, "onVideoComplete ");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                ADUtil.logi(TAG, "screen: onFullScreenVideoCached---------");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                ADUtil.logi(TAG, "screen: onFullScreenVideoCached---------ttFullScreenVideoAd");
            }
        });
    }

    /**
     * Plays mTTAd under the GAME_GIFT_BONUS scene with no custom scene string. The toast branch
     * runs only if mTTAd is null at call time.
     */
    private void showAd(Activity activity) {
        if (mTTAd != null) {
            //在获取到广告后展示
            mTTAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        } else {
            ADUtil.toast("广告加载失败");
        }

    }


    /*********************************************腾讯广点通***************************************/

    private void showTencentScreen(final Activity activity, final int width, final int height) {
        // Default entry with again = 1, which allows one hand-off to Pangolin if no ad is
        // returned.
        this.showTencentScreen(activity, width, height, 1);
    }

    private void showTencentScreen(final Activity activity, final int width, final int height, final int again) {
        // Closes and destroys any previous interstitial first, so iad holds at most one live ad
        // and each call starts a fresh load.
        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
            this.iad = null;
        }
        // The listener methods below read the field iad rather than a local, so each acts on
        // whatever ad the field holds when the callback runs.
        this.iad = new UnifiedInterstitialAD(activity, AD.Tencent_SCREEN_ID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                ADUtil.logi(TAG, "tencent onADReceive");
                // 2: 视频类型的插屏广告
                if (iad.getAdPatternType() == 2) {
                    // Pattern type 2 marks a video interstitial. Only then is a media listener
                    // attached, and it only logs playback stages.
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            ADUtil.logi(TAG, "tencent onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            ADUtil.logi(TAG, "tencent onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(long l) {
                            ADUtil.logi(TAG, "tencent onVideoReady :" + "videoDuration = " + l);
                        }

                        @Override
                        public void onVideoStart() {
                            ADUtil.logi(TAG, "tencent onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            ADUtil.logi(TAG, "tencent onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            ADUtil.logi(TAG, "tencent onVideoComplete");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            ADUtil.loge(TAG, "tencent onVideoError :" + " code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg(), true);
                        }

                        @Override
                        public void onVideoPageOpen() {
                            ADUtil.logi(TAG, "tencent onVideoPageOpen");
                        }

                        @Override
                        public void onVideoPageClose() {
                            ADUtil.logi(TAG, "tencent onVideoPageClose");
                        }
                    });
                }
            }

            @Override
            public void onVideoCached() {
                ADUtil.logi(TAG, "tencent onVideoCached");
            }

            @Override
            public void onNoAD(AdError error) {
                MobclickAgent.onEvent(activity, "tx_lscr_show_error");
                UMEvent.onEventTencent(6, error);// 错误信息
                String msg = String.format(Locale.getDefault(),
                        "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
                ADUtil.loge(TAG, "tencent onNoAD : " + msg, true);
                // Mirrors the Pangolin error path: with again = 1, Pangolin is tried with again =
                // 0 and will not hand back.
                if (again > 0 && AD.AD_ERROR_SHOW_OTHER_LOAD && AD.AD_JRTT_OFF) {
                    ADUtil.logi(TAG, "lscr error, change the other one " + again);
                    showPangolinScreen(activity, width, height, again - 1);
                }
            }

            @Override
            public void onADOpened() {
                // Logs the eCPM value and level that the SDK reports for the opened ad.
                String log = "tencent onADOpened : eCPM = " + iad.getECPM() + " , eCPMLevel = " + iad.getECPMLevel();
                ADUtil.logi(TAG, log);
            }

            @Override
            public void onADExposure() {//在插屏广告展示给用户时调用。
                MobclickAgent.onEvent(activity, "tx_lscr_show");
                ADUtil.logi(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClicked() {//点击广告时调用。
                MobclickAgent.onEvent(activity, "tx_lscr_click");
                ADUtil.logi(TAG, "tencent onADClicked");
            }

            /**
             * 插屏广告渲染成功后以弹窗形式展示
             */
            @Override
            public void onRenderSuccess() {
                ADUtil.logi(TAG, "tencent onRenderSuccess");
                // Showing waits for render success. The null check covers iad having been cleared,
                // for example by destroyAd, before rendering finished.
                if(iad != null){
                    iad.showAsPopupWindow();
                }
            }

            @Override
            public void onRenderFail() {
                ADUtil.loge(TAG, "tencent onRenderFail", true);
            }

            @Override
            public void onADLeftApplication() {
                ADUtil.logi(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                ADUtil.logi(TAG, "tencent onADClosed");
                // Closing removes the popup, but iad stays assigned until the next request or
                // destroyAd destroys it.
                if (iad != null) {
                    iad.close();
                }
            }
        });

        // Must run after iad is assigned, since setVideoOption dereferences iad, and before
        // loadAD, so the options are set before the request starts.
        this.setVideoOption();

        //设置二次确认弹窗，由配置控制是否开启
        if (iad != null && AD.Tencent_SEC == 1) {
            ADUtil.logi(TAG, "showTencentScreen second open", true);
            // With Tencent_SEC equal to 1, download-type ads go through the shared
            // DownloadConfirmHelper listener; any other value sets no confirm listener.
            iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        } else {
            ADUtil.logi(TAG, "showTencentScreen second close", true);
        }
        // Starts the asynchronous request. Results arrive through onADReceive and onRenderSuccess,
        // or through onNoAD.
        this.iad.loadAD();
    }

    // 设置视频播放的参数，仅在插屏广告是视频广告样式时生效
    private void setVideoOption() {
        // Videos autoplay muted and stay muted on the detail page.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setDetailPageMuted(true)
                .build();

        iad.setVideoOption(videoOption);
        iad.setMinVideoDuration(5);   // 最小视频时长（单位：秒）
        iad.setMaxVideoDuration(15);  // 最大视频时长（单位：秒）

    }

}
