/*
 * Sets up the two ad platforms, AD.JRTT and AD.Tencent, and shows splash and feed ads on them.
 * init copies the caller's parameter map into AD's static fields and then starts the SDK of each
 * switched-on platform. For a feed ad, getShowOrder picks a platform plus a fallback from
 * AD.AD_SHOW_ORDER and a rotation counter stored per ad type. loadFlowAD then asks that platform's
 * SDK for one express ad. A load or render failure goes through onFlowError, which may retry once
 * on the fallback. Only a successful render puts the ad view into the container.
 */
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.helper.CoopenHelper;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * 广告入口：初始化（参数表写入AD，初始化今日头条、腾讯SDK，每天检查一次协议版本）、开屏广告、信息流广告、个性化推荐开关
 */
public class ADHelper {
    public static final String TAG = "ADHelper";

    /**
     * Holds the application context set by init, so the static field never keeps an activity
     * alive.
     */
    public static Context sContext;

    /**
     * The nested holder class builds the instance the first time getInstance touches it, with no
     * explicit locking.
     */
    public static class ADHelperInstance {
        public static final ADHelper INSTANCE = new ADHelper();
    }

    public static ADHelper getInstance() {
        return ADHelperInstance.INSTANCE;
    }

    /**
     * 开屏/广告开关请求开始的时间（elapsedRealtime）
     */
    public long mCoopenStarStamp;

    private ADHelper() {
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    /**
     * 初始化：先加载configs.json配置，再写入参数表（键同AdConfig.getAdParams），再初始化打开的广告SDK，最后检查协议更新
     */
    public static void init(Context context, Map<String, Object> params) {
        // Must run first: the SDK init calls below read the context back through getContext().
        setContext(context.getApplicationContext());
        AD.checkAndSetAdStyleOFF();
        // With a null map, every field keeps the value AD already holds. Any key missing from the
        // map also keeps that field's current value.
        if (params != null) {
            AD.toggle(AD.STATUS_JRTT_OFF_SINGLE, get(params, "AD_JRTT_OFF", AD.AD_JRTT_OFF));
            AD.toggle(AD.STATUS_TENCENT_OFF, get(params, "AD_Tencent_OFF", AD.AD_Tencent_OFF));
            AD.toggle(AD.STATUS_TK_OFF, get(params, "AD_TK_OFF", AD.AD_TK_OFF));
            AD.reset();
            AD.setAPPID(get(params, "ZYAPPID", AD.APPID));
            AD.AD_SHOW_ORDER = get(params, "AD_SHOW_ORDER", AD.AD_SHOW_ORDER);

            AD.TENCENT_APP_ID = get(params, "TencentAppId", AD.TENCENT_APP_ID);
            AD.TENCENT_COOPEN_ID = get(params, "Tencent_COOPEN_ID", AD.TENCENT_COOPEN_ID);
            AD.TENCENT_BANNER_ID = get(params, "Tencent_Banner_ID", AD.TENCENT_BANNER_ID);
            AD.Tencent_SCREEN_ID = get(params, "Tencent_SCREEN_ID", AD.Tencent_SCREEN_ID);
            AD.TENCENT_REWARD_VIDEO_ID = get(params, "Tencent_VIDEO_ID", AD.TENCENT_REWARD_VIDEO_ID);
            AD.TENCENT_INFO_FLOW_ID = get(params, "Tencent_INFO_FLOW_ID", AD.TENCENT_INFO_FLOW_ID);
            AD.TENCENT_INFO_FLOW_LEFT_ID = get(params, "Tencent_INFO_FLOW_LEFT_ID", AD.TENCENT_INFO_FLOW_LEFT_ID);

            AD.JRTT_APP_ID = get(params, "JRTT_APP_ID", AD.JRTT_APP_ID);
            AD.JRTT_COOPEN_ID = get(params, "JRTT_COOPEN_ID", AD.JRTT_COOPEN_ID);
            AD.JRTT_REWARD_VIDEO_ID = get(params, "JRTT_VIDEO_ID", AD.JRTT_REWARD_VIDEO_ID);
            AD.JRTT_INFO_FLOW_ID = get(params, "JRTT_INFO_FLOW_ID", AD.JRTT_INFO_FLOW_ID);
            AD.JRTT_INFO_FLOW_LEFT_ID = get(params, "JRTT_INFO_FLOW_LEFT_ID", AD.JRTT_INFO_FLOW_LEFT_ID);
            AD.JRTT_SCREEN_ID = get(params, "JRTT_SCREEN_ID", AD.JRTT_SCREEN_ID);
            AD.JRTT_BANNER_ID = get(params, "JRTT_BANNER_ID", AD.JRTT_BANNER_ID);

            AD.AD_TK_ID = get(params, "AD_TK_ID", AD.AD_TK_ID);
        }
        // A platform's SDK starts only when its flag is true; isOn uses the same flags when it
        // picks platforms.
        if (AD.AD_JRTT_OFF) {
            TTAdManagerHolder.init(getContext());
        }
        if (AD.AD_Tencent_OFF) {
            GDTAdSdk.init(getContext(), AD.TENCENT_APP_ID);
            // Sends 0 when personalised ads are on and 1 when they are off.
            GlobalSetting.setPersonalizedState(AD.isADPersonalOpen() ? 0 : 1);
            // The Tencent platform is marked both succeeded and finished straight after
            // GDTAdSdk.init, and the feed path checks that success flag before it loads.
            AD.setInitSuccess(AD.STATUS_TENCENT_OFF);
            AD.setInitEnd(AD.STATUS_TENCENT_OFF);
        }
        if (AD.AGRTS_AUTO_UPDATE) {
            AD.reloadNetworkAgrts();
        }
        ADUtil.logi(TAG, "init status:" + AD.sStatus + " order:" + AD.AD_SHOW_ORDER, true);
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Map<String, Object> params, String key, T def) {
        // Only a null or absent entry falls back to def. A present value is cast unchecked, so it
        // must already have def's type, for example an Integer for AD_SHOW_ORDER.
        Object value = params.get(key);
        return value == null ? def : (T) value;
    }

    /**
     * 广告个性化推荐开关：保存并通知已初始化的SDK
     */
    public static void changeADPersonal(boolean open) {
        // SDKs that are not yet started get no update here. The Tencent value sent at init comes
        // from AD.isADPersonalOpen().
        AD.toggleADPersonalSwitch(open);
        if (TTAdManagerHolder.sInit) {
            TTAdSdk.updateAdConfig(TTAdManagerHolder.buildConfig(getContext(), open));
        }
        if (AD.isInitSuccess(AD.STATUS_TENCENT_OFF)) {
            GlobalSetting.setPersonalizedState(open ? 0 : 1);
        }
    }

    public void setCoopenStarStamp() {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so later differences
        // from this stamp stay valid.
        mCoopenStarStamp = SystemClock.elapsedRealtime();
    }

    /**
     * 开屏广告，结束后执行listener
     */
    public void showCoopenAD(Activity activity, CoopenHelper.OnCoopenListener listener) {
        // The splash ad uses the same show order as the feed ads; CoopenHelper does the platform
        // work and then calls the listener.
        CoopenHelper.create().show(activity, AD.AD_SHOW_ORDER, listener);
    }

    /**
     * 信息流广告
     *
     * @param padding 广告左右留白（dp）
     */
    public void showInfoAD(Activity activity, ViewGroup container, int padding) {
        // AD.INFO selects the INFO_FLOW ids and also serves as the rotation key, so this ad
        // rotates apart from the left-image one.
        showFlowAD(activity, container, padding, AD.INFO);
    }

    /**
     * 左图信息流广告
     *
     * @param padding 广告左右留白（dp）
     */
    public void showLeftInfoAD(Activity activity, ViewGroup container, int padding) {
        showFlowAD(activity, container, padding, AD.InfoLeft);
    }

    /**
     * 按展示顺序取本次的平台和出错时可换的平台
     * 顺序：1 头条-腾讯，2 腾讯-头条，3 仅头条，4 仅腾讯，5 头条-头条-腾讯，其他不展示
     *
     * @param key 轮流展示的SP存储Key，null时总从顺序的第一个开始
     * @return {本次平台, 可换的平台}，AD.JRTT / AD.Tencent，0=无
     */
    public static int[] getShowOrder(int order, String key) {
        int[] platforms;
        switch (order) {
            case 1:
                platforms = new int[]{AD.JRTT, AD.Tencent};
                break;
            case 2:
                platforms = new int[]{AD.Tencent, AD.JRTT};
                break;
            case 3:
                platforms = new int[]{AD.JRTT};
                break;
            case 4:
                platforms = new int[]{AD.Tencent};
                break;
            case 5:
                platforms = new int[]{AD.JRTT, AD.JRTT, AD.Tencent};
                break;
            // An order outside 1–5 shows nothing and leaves the stored counter untouched.
            default:
                return new int[]{0, 0};
        }
        int index = 0;
        if (key != null) {
            // 存储值从1开始（AD.getShareValue的默认值）
            int value = AD.getShareValue(key);
            // The stored value is written as index+2, so the next read minus one gives the next
            // index. With order 5 (three entries), reads of 1, 2, 3 and 4 give indexes 0, 1, 2 and
            // then 0 again.
            index = Math.max(value - 1, 0) % platforms.length;
            AD.setShareValue(key, index + 2);
        }
        int platform = platforms[index];
        // The fallback is the last entry that differs from the chosen platform. Order 5 picking
        // AD.JRTT gets AD.Tencent, while orders 3 and 4 get 0.
        int other = 0;
        for (int p : platforms) {
            if (p != platform) other = p;
        }
        // A fallback whose platform is switched off is dropped, so it is never tried after an
        // error.
        if (other != 0 && !isOn(other)) {
            other = 0;
        }
        // If the chosen platform is off, the fallback takes its place only when
        // AD_ERROR_SHOW_OTHER_ORDER is set. other is then cleared, so no second switch follows.
        if (!isOn(platform)) {
            // 本平台关闭时按顺序换另一个
            platform = AD.AD_ERROR_SHOW_OTHER_ORDER ? other : 0;
            other = 0;
        }
        return new int[]{platform, other};
    }

    /**
     * Any value other than AD.JRTT reads the Tencent flag.
     */
    private static boolean isOn(int platform) {
        return platform == AD.JRTT ? AD.AD_JRTT_OFF : AD.AD_Tencent_OFF;
    }

    private void showFlowAD(Activity activity, ViewGroup container, int padding, String type) {
        // A missing container or a finishing activity shows nothing and does not advance the
        // rotation counter.
        if (activity == null || container == null || activity.isFinishing()) {
            return;
        }
        int[] pick = getShowOrder(AD.AD_SHOW_ORDER, type);
        loadFlowAD(activity, container, padding, type, pick[0], pick[1]);
    }

    private void loadFlowAD(Activity activity, ViewGroup container, int padding, String type, int platform, int other) {
        float density = activity.getResources().getDisplayMetrics().density;
        // A container not yet laid out reports width 0, so the screen width is used instead.
        int width = container.getWidth() > 0 ? container.getWidth() : ADUtil.Spec.getScreenWidth();
        // The dp padding is converted to whole pixels with rounding. With padding 16 and density
        // 2.75, 44.5 becomes 44 px on each side.
        int marginPx = (int) (padding * density + 0.5f);
        // Continuing that example, a width of 1080 px gives (1080 − 88) / 2.75 = 360.7, which
        // truncates to 360 dp for the ad request.
        int widthDp = (int) ((width - 2 * marginPx) / density);
        // 未初始化的平台按出错处理
        if (platform == AD.JRTT && TTAdManagerHolder.sInit) {
            loadJrttFlowAD(activity, container, padding, marginPx, widthDp, type, other);
        } else if (platform == AD.Tencent && AD.isInitSuccess(AD.STATUS_TENCENT_OFF)) {
            loadTencentFlowAD(activity, container, padding, marginPx, widthDp, type, other);
        } else if (platform != 0) {
            onFlowError(activity, container, padding, type, other);
        }
    }

    private void onFlowError(Activity activity, ViewGroup container, int padding, String type, int other) {
        // The retry passes 0 as its own fallback, so one feed request tries at most two platforms.
        // The retry also needs AD_ERROR_SHOW_OTHER_LOAD and a live activity.
        if (other != 0 && AD.AD_ERROR_SHOW_OTHER_LOAD && !activity.isFinishing()) {
            ADUtil.logi(TAG, type + " error, change the other one " + other);
            loadFlowAD(activity, container, padding, type, other, 0);
        }
    }

    private void addFlowView(ViewGroup container, View view, int marginPx) {
        // addView rejects a view that already has a parent, so the ad view is detached from any
        // earlier one first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = marginPx;
        params.rightMargin = marginPx;
        // Clearing the container first leaves it holding only the newest ad.
        container.removeAllViews();
        container.addView(view, params);
    }

    /*********************************************穿山甲***************************************/
    private void loadJrttFlowAD(final Activity activity, final ViewGroup container, final int padding, final int marginPx,
                                int widthDp, final String type, final int other) {
        // This prefix names the analytics events for show errors, shows and clicks of this ad
        // type.
        final String event = AD.INFO.equals(type) ? "csj_info" : "csj_info_left";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.INFO.equals(type) ? AD.JRTT_INFO_FLOW_ID : AD.JRTT_INFO_FLOW_LEFT_ID)
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(widthDp, 0)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(activity, event + "_show_error");
                UMEvent.onEventJRTT(AD.INFO.equals(type) ? 2 : 3, code, message);
                onFlowError(activity, container, padding, type, other);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result goes through onError with code 0, so it is logged and falls back
                // the same way as a failed load.
                if (ads == null || ads.isEmpty()) {
                    onError(0, "no ad");
                    return;
                }
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int adType) {
                        MobclickAgent.onEvent(activity, event + "_click");
                    }

                    @Override
                    public void onAdShow(View view, int adType) {
                        MobclickAgent.onEvent(activity, event + "_show");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        ADUtil.loge(TAG, "jrtt render fail " + code + " " + msg, true);
                        // The failed ad is destroyed before the fallback starts a new request.
                        ad.destroy();
                        onFlowError(activity, container, padding, type, other);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // A render that finishes after the activity has begun finishing is not
                        // attached.
                        if (!activity.isFinishing()) {
                            addFlowView(container, ad.getExpressAdView(), marginPx);
                        }
                    }
                });
                // render triggers onRenderSuccess or onRenderFail; the view is added only from the
                // success callback.
                ad.render();
            }
        });
    }

    /*********************************************腾讯广点通***************************************/
    private void loadTencentFlowAD(final Activity activity, final ViewGroup container, final int padding, final int marginPx,
                                   int widthDp, final String type, final int other) {
        final String event = AD.INFO.equals(type) ? "tx_info" : "tx_info_left";
        // The width is in dp from loadFlowAD, and the height adapts to the ad's content.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(widthDp, ADSize.AUTO_HEIGHT),
                AD.INFO.equals(type) ? AD.TENCENT_INFO_FLOW_ID : AD.TENCENT_INFO_FLOW_LEFT_ID,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        MobclickAgent.onEvent(activity, event + "_show_error");
                        UMEvent.onEventTencent(AD.INFO.equals(type) ? 2 : 3, error);
                        onFlowError(activity, container, padding, type, other);
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        if (list == null || list.isEmpty()) {
                            // An empty list is turned into onNoAD, so it is logged and falls back
                            // like a failed load.
                            onNoAD(new AdError(0, "no ad"));
                            return;
                        }
                        // Only the first ad is rendered; loadAD(1) below asks for one.
                        list.get(0).render();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                        ADUtil.loge(TAG, "tencent render fail", true);
                        view.destroy();
                        onFlowError(activity, container, padding, type, other);
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                        if (!activity.isFinishing()) {
                            addFlowView(container, view, marginPx);
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                        MobclickAgent.onEvent(activity, event + "_show");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {
                        MobclickAgent.onEvent(activity, event + "_click");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        // Closing the ad removes its view and destroys it, leaving the container
                        // without an ad.
                        container.removeView(view);
                        view.destroy();
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                        ADUtil.logi(TAG, "tencent onADLeftApplication");
                    }
                });
        nativeExpressAD.loadAD(1);
    }
}
