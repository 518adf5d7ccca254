/*
 * Builds one shared short-video widget from the DPHolder singleton, so a caller can embed the feed
 * fragment in its own screen without the full-screen activity. create makes the helper lazily
 * under a class lock, the constructor builds the widget at once, and getDrawVideoFragment hands
 * out the widget's fragment for the caller to place. The listeners match the activity's: they log
 * SDK callbacks and report failures, ad shows and ad clicks through MobclickAgent and UMEvent. All
 * reports use the Context captured when the helper was first built.
 */
package com.by.zhangying.adhelper.ttvideo;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class DrawVideoHelper {
    /**
     * Fixed tag used by both log methods.
     */
    public static final String TAG = "DrawVideoHelper";
    /**
     * Assigned once, in the constructor; getDrawVideoFragment reads it.
     */
    public IDPWidget mIDPWidget;
    /**
     * Shared instance returned by create; it is set on the first call and never cleared here.
     */
    public static DrawVideoHelper instance;


    /**
     * The outer null check skips the lock once the instance exists. Only the first Context is
     * kept: create(a) followed by create(b) returns the helper built with a, and its listeners
     * keep reporting through a.
     */
    public static DrawVideoHelper create(Context context) {
        if (instance == null) {
            synchronized (DrawVideoHelper.class) {
                // Re-checked under the lock, so two threads that both saw null do not each build a
                // widget.
                if (instance == null) {
                    instance = new DrawVideoHelper(context);
                }
            }
        }
        return instance;
    }
    /**
     * Public, so calling it directly builds a separate widget that create never returns.
     */
    public DrawVideoHelper(Context context) {
        initDrawWidget(context);
    }

    /**
     * 创建短视频Fragment
     */
    private void initDrawWidget(Context context) {
        // hideClose gets true here, where the full-screen activity passes false; adOffset and the
        // listeners are the same.
        mIDPWidget = DPHolder.getInstance()
                .buildDrawWidget(DPWidgetDrawParams.obtain()
                        .adOffset(0)
                        .hideClose(true,null)
                        .listener(new IDPDrawListener() {
                            @Override
                            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                                log("onDPRequestStart");
                            }

                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                                // A null list ends the callback; each item of a non-null list is
                                // logged with its index.
                                if (list == null) {
                                    return;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    log("onDPRequestSuccess i = " + i + ", map = " + list.get(i).toString());
                                }
                            }

                            @Override
                            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                                // The map is appended only when it is non-null, so the code and
                                // message are always present.
                                String message = (map == null) ? "onDPRequestFail code = " + code + ", msg = " + msg : "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map.toString();

                                //友盟统计+项目后台JRTT通道
                                MobclickAgent.onEvent(context, "csj_dpv_show_error");
                                // UMEvent receives 8 for feed request failures and 7 for the ad
                                // failures below.
                                UMEvent.onEventJRTT(8, code, message);
                                log(message, true);
                            }

                            @Override
                            public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                                log("onDPClickLike isLike = " + isLike + ", map = " + map.toString());
                            }

                            @Override
                            public void onDPClickComment(Map<String, Object> map) {
                                log("onDPClickComment map = " + map.toString());
                            }

                            @Override
                            public void onDPClickAvatar(Map<String, Object> map) {
                                log("onDPClickAvatar map = " + map.toString());
                            }

                            @Override
                            public void onDPClickAuthorName(Map<String, Object> map) {
                                log("onDPClickAuthorName map = " + map.toString());
                            }

                            @Override
                            public void onDPVideoOver(Map<String, Object> map) {
                                log("onDPVideoOver map = " + map.toString());
                            }

                            @Override
                            public void onDPVideoPause(Map<String, Object> map) {
                                log("onDPVideoPause map = " + map.toString());
                            }

                            @Override
                            public void onDPVideoContinue(Map<String, Object> map) {
                                log("onDPVideoContinue map = " + map.toString());
                            }

                            @Override
                            public void onDPVideoPlay(Map<String, Object> map) {
                                log("onDPVideoPlay map = " + map.toString());
                            }

                            @Override
                            public void onDPVideoCompletion(Map<String, Object> map) {
                                log("onDPVideoCompletion map = " + map.toString());
                            }

                            @Override
                            public void onDPPageChange(int position) {
                                log("onDPPageChange: " + position);
                            }

                            @Override
                            public void onDPPageChange(int position, Map<String, Object> extraInfo) {
                                // Nothing is logged when extraInfo is null, unlike the
                                // one-argument overload.
                                if (extraInfo == null) {
                                    return;
                                }
                                log("onDPPageChange: " + position + ", map = " + extraInfo.toString());
                            }

                            @Override
                            public void onDPRefreshFinish() {
                                log("onDPRefreshFinish");
                            }

                            @Override
                            public void onDPClose() {
                                log("onDPClose");
                            }

                            @Override
                            public void onDPReportResult(boolean isSuccess) {
                                log("onDPReportResult isSucceed = " + isSuccess);
                            }

                            @Override
                            public void onDPReportResult(boolean isSuccess, Map<String, Object> map) {
                                // Both report overloads log the outcome; only this one adds the
                                // map.
                                log("onDPReportResult isSucceed = " + isSuccess + ", map = " + map.toString());
                            }
                        })
                        .adListener(new IDPAdListener() {
                            @Override
                            public void onDPAdRequest(Map<String, Object> extraInfo) {
                                log("onDPAdRequest map =  " + extraInfo.toString());
                            }

                            @Override
                            public void onDPAdRequestSuccess(Map<String, Object> extraInfo) {
                                log("onDPAdRequestSuccess map = " + extraInfo.toString());
                            }

                            @Override
                            public void onDPAdRequestFail(int code, String message, Map<String, Object> extraInfo) {
                                //友盟统计+项目后台JRTT通道
                                MobclickAgent.onEvent(context, "csj_dpv_show_error");
                                // The SDK's code and message are forwarded unchanged, with 7.
                                UMEvent.onEventJRTT(7, code, message);
                                log("onDPAdRequestFail map = " + extraInfo.toString(), true);
                            }

                            @Override
                            public void onDPAdShow(Map<String, Object> extraInfo) {
                                //友盟统计
                                MobclickAgent.onEvent(context, "csj_dpv_show");
                                // Each show and each click increments its own MobclickAgent event
                                // against the captured context.
                                log("onDPAdShow map = " + extraInfo.toString());
                            }

                            @Override
                            public void onDPAdClicked(Map<String, Object> extraInfo) {
                                //友盟统计
                                MobclickAgent.onEvent(context, "csj_dpv_click");
                                log("onDPAdClicked map = " + extraInfo.toString());
                            }

                            @Override
                            public void onDPAdPlayStart(Map<String, Object> extraInfo) {
                                log("onDPAdPlayStart map = " + extraInfo.toString());
                            }

                            @Override
                            public void onDPAdPlayPause(Map<String, Object> extraInfo) {
                                log("onDPAdPlayPause map = " + extraInfo.toString());
                            }

                            @Override
                            public void onDPAdPlayContinue(Map<String, Object> extraInfo) {
                                log("onDPAdPlayContinue map = " + extraInfo.toString());
                            }

                            @Override
                            public void onDPAdPlayComplete(Map<String, Object> extraInfo) {
                                log("onDPAdPlayComplete map = " + extraInfo.toString());
                            }

                            @Override
                            public void onDPAdFillFail(Map<String, Object> extraInfo) {
                                //友盟统计+项目后台JRTT通道
                                MobclickAgent.onEvent(context, "csj_dpv_show_error");
                                // A fill failure arrives without a code or message, so 0 and the
                                // literal "no message" are sent.
                                UMEvent.onEventJRTT(7, 0, "no message");
                                log("onDPAdFillFail map = " + extraInfo.toString(), true);
                            }
                        }));
    }

    /**
     * Asks the widget on every call. The caller adds the returned fragment to its own container;
     * this helper never places or removes it.
     */
    public Fragment getDrawVideoFragment() {
        return mIDPWidget.getFragment();
    }

    public static void log(String msg) {
        log(msg, false);
    }

    public static void log(String msg, boolean isE) {
        // Errors go to ADUtil.loge with true as the third argument and the rest go to ADUtil.logi;
        // a null message becomes the text "null".
        if (isE)
            ADUtil.loge(TAG, String.valueOf(msg), true);
        else
            ADUtil.logi(TAG, String.valueOf(msg));
    }
}
