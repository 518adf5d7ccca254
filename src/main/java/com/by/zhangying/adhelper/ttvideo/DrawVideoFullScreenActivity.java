/*
 * Shows a full-screen, swipeable short-video feed built by the DPHolder singleton and hosts the
 * widget's fragment in this activity's layout. onCreate sets the window flags, inflates the
 * layout, builds the widget and only then asks it for its fragment. The two listeners log SDK
 * callbacks, and they also count failures, ad shows and ad clicks through MobclickAgent, sending
 * the failures on to UMEvent as well. Back presses go to the widget first; a first press refreshes
 * the feed and a second within three seconds leaves. onDestroy releases the widget.
 */
package com.by.zhangying.adhelper.ttvideo;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * Owns its own widget, separate from the shared one DrawVideoHelper builds through the same
 * DPHolder.
 */
public class DrawVideoFullScreenActivity extends AppCompatActivity {
    /**
     * Tag used by both static log methods.
     */
    public static final String TAG = DrawVideoFullScreenActivity.class.getSimpleName();
    /**
     * Fragment taken from mIDPWidget in onCreate; it is null before that.
     */
    public Fragment mDrawFragment;
    /**
     * Built in initDrawWidget, checked by onBackPressed and destroyed in onDestroy.
     */
    public IDPWidget mIDPWidget;
    /**
     * Time of the last refreshing back press, taken from SystemClock.elapsedRealtime. Starting at
     * -1 makes the first press look more than three seconds old, so that press refreshes instead
     * of exiting.
     */
    public long mLastBackTime = -1;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        全屏
        fullScreen();
        // Inflated before the transaction below, because replace needs the draw_style1_frame
        // container to exist when the transaction runs.
        setContentView(R.layout.activity_draw_video_full_screen);
        initDrawWidget();
        // Fetched only after initDrawWidget has assigned mIDPWidget; swapping these two lines
        // would throw a NullPointerException.
        mDrawFragment = mIDPWidget.getFragment();
        // replace removes anything already in the frame. commitAllowingStateLoss avoids the
        // IllegalStateException that a plain commit throws after state has been saved, at the cost
        // that the change can be lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.draw_style1_frame, mDrawFragment).commitAllowingStateLoss();
    }


    /**
     * 创建短视频Fragment
     */
    private void initDrawWidget() {
        // The parameters and listeners match DrawVideoHelper, except that this screen passes false
        // to hideClose where the helper passes true.
        mIDPWidget = DPHolder.getInstance()
                .buildDrawWidget(DPWidgetDrawParams.obtain()
                        .adOffset(0)
                        .hideClose(false,null)
                        .listener(new IDPDrawListener() {
                            @Override
                            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                                log("onDPRequestStart");
                            }

                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                                // A null list is ignored. Otherwise each item is logged with its
                                // index, so two items give lines for i = 0 and i = 1.
                                if (list == null) {
                                    return;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    log("onDPRequestSuccess i = " + i + ", map = " + list.get(i).toString());
                                }
                            }

                            @Override
                            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                                // The map is appended only when present. For example, code 1, msg
                                // "x" and a null map give "onDPRequestFail code = 1, msg = x".
                                String message = (map == null) ? "onDPRequestFail code = " + code + ", msg = " + msg : "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map.toString();

                                //友盟统计+项目后台JRTT通道
                                MobclickAgent.onEvent(DrawVideoFullScreenActivity.this, "csj_dpv_show_error");
                                // The same text goes to UMEvent with 8 as the first argument. The
                                // ad failures below pass 7, which keeps feed failures and ad
                                // failures apart there.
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
                                // Unlike the one-argument overload, this one logs nothing when
                                // extraInfo is null.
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
                                // Both onDPReportResult overloads log the outcome; only this one
                                // adds the map.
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
                                MobclickAgent.onEvent(DrawVideoFullScreenActivity.this, "csj_dpv_show_error");
                                // Ad request failures pass 7 together with the SDK's own code and
                                // message.
                                UMEvent.onEventJRTT(7, code, message);
                                log("onDPAdRequestFail map = " + extraInfo.toString(), true);
                            }

                            @Override
                            public void onDPAdShow(Map<String, Object> extraInfo) {
                                //友盟统计
                                MobclickAgent.onEvent(DrawVideoFullScreenActivity.this, "csj_dpv_show");
                                // Each ad show increments csj_dpv_show once, and each click below
                                // increments csj_dpv_click.
                                log("onDPAdShow map = " + extraInfo.toString());
                            }

                            @Override
                            public void onDPAdClicked(Map<String, Object> extraInfo) {
                                //友盟统计
                                MobclickAgent.onEvent(DrawVideoFullScreenActivity.this, "csj_dpv_click");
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
                                MobclickAgent.onEvent(DrawVideoFullScreenActivity.this, "csj_dpv_show_error");
                                // This callback supplies no code or message, so 0 and the literal
                                // "no message" are sent with the same 7 that request failures use.
                                UMEvent.onEventJRTT(7, 0, "no message");
                                log("onDPAdFillFail map = " + extraInfo.toString(), true);
                            }
                        }));
    }

    /**
     * 第一次返回时刷新内容，3秒内再次返回才退出页面
     */
    @Override
    public void onBackPressed() {
        // The widget decides first: while canBackPress is false, the press is consumed here and
        // nothing else happens.
        if (mIDPWidget != null) {
            if (!mIDPWidget.canBackPress()) {
                return;
            }
        }
        if (mIDPWidget == null) {
            return;
        }
        long currentTime = SystemClock.elapsedRealtime();
        // Example: a press at 10,000 ms refreshes and records 10,000. A press at 12,500 is 2,500
        // ms later, not over 3,000, so the activity finishes. A press at 14,000 instead would
        // refresh again and move the mark to 14,000.
        if ((currentTime - mLastBackTime) > 3 * 1000) {
            mLastBackTime = currentTime;
            mIDPWidget.backRefresh();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 设置为全屏
     */
    private void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The fullscreen flag applies on every level. The navigation bar is also hidden: before
        // API 19 until the next touch, from API 19 onward with sticky immersive mode, so it hides
        // again after the user swipes it in.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            // Only API levels 12 to 18 take this branch. Levels 11 and below match neither branch
            // and get only the fullscreen window flag.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onDestroy() {
        // super runs first, and the widget is destroyed afterwards only if it was built.
        super.onDestroy();
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // super writes the fragment state, so the null must be written after it to overwrite that
        // entry. On recreation, onCreate then adds a fresh widget fragment instead of restoring
        // one whose widget was destroyed.
        super.onSaveInstanceState(outState);
        // 不保存Fragment状态，避免重建时恢复旧的Fragment
        outState.putParcelable("android:support:fragments", null);
    }

    public static void log(String msg) {
        log(msg, false);
    }

    /**
     * Errors go to ADUtil.loge with true as its third argument, and everything else goes to
     * ADUtil.logi. String.valueOf turns a null message into the text "null".
     */
    public static void log(String msg, boolean isE) {
        if (isE)
            ADUtil.loge(TAG, String.valueOf(msg), true);
        else
            ADUtil.logi(TAG, String.valueOf(msg));
    }
}
