/*
 * Shows one splash ad through the SplashAD SDK, then finishes the page and, when asked to, calls
 * CoopenHelper. onCreate reads the intent extras, binds the layout and the load-only panel, and
 * calls fetchSplashAD. From then on the SDK drives the page through this activity's listener
 * methods: onADLoaded enables display in load-only mode, onADTick updates the countdown, and
 * onADDismissed or onNoAD leave. onPause, onResume and next() share canJump, so a dismissal seen
 * while paused is acted on only after the page resumes.
 */
package com.by.zhangying.adhelper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.adutil.DownloadConfirmHelper;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.UMEvent;
import com.by.zhangying.adhelper.helper.CoopenHelper;
import com.by.zhangying.adhelper.util.ADUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

/**
 * Tencent splash screen. It normally fetches and shows in one step. With the load_ad_only extra it
 * only fetches and shows a panel with close, refresh and display buttons. Other extras:
 * custom_skip_btn shows the skip countdown, need_logo hides the logo when false, and
 * need_start_demo_list controls whether leaving calls CoopenHelper.
 */
public class SplashTencentActivity extends AppCompatActivity implements SplashADListener, View.OnClickListener {
    /**
     * Format for the skip countdown; onADTick fills %d with the remaining whole seconds, rounded.
     */
    public final static String SKIP_TEXT = "点击跳过 %d";
    public final static String TAG = "SplashTencentActivity";
    public ViewGroup container;
    public TextView skipView;
    public SplashAD splashAD;
    /**
     * False while paused, and true once the page has resumed or a dismissal has been seen. The
     * page leaves only when the ad is done and the page is in the foreground.
     */
    public boolean canJump = false;
    public boolean needStartDemoList = true; //是否需要默认跳转

    public boolean loadAdOnly = false;
    public LinearLayout loadAdOnlyView;
    public Button loadAdOnlyCloseButton;
    public Button loadAdOnlyRefreshButton;
    public Button loadAdOnlyDisplayButton;
    public TextView loadAdOnlyStatusTextView;
    /**
     * Set by the display button and cleared by refresh. onNoAD uses it to tell a failed fetch,
     * which stays on the panel, from a failure after display, which leaves.
     */
    public boolean showingAd = false; //已经开始展示广告


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ADUtil.View.fullScreen(this);
        // A resource id of 0 means none was supplied, so the window keeps its default background.
        if (RequestApplication.getLauncherBgResId() > 0) {
            getWindow().getDecorView().setBackgroundResource(RequestApplication.getLauncherBgResId());
        }
        overridePendingTransition(0, R.anim.request_fade_out_window);
        setContentView(R.layout.activity_splash_tencent);
        this.container = this.findViewById(R.id.splash_container);
        // Without this extra skipView stays null, and onADTick then sets no countdown text.
        if (getIntent().getBooleanExtra("custom_skip_btn", false)) {
            this.skipView = findViewById(R.id.skip_view);
            this.skipView.setVisibility(View.VISIBLE);
        }
        boolean logoVislibe = getIntent().getBooleanExtra("need_logo", true);

        needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
        loadAdOnly = getIntent().getBooleanExtra("load_ad_only", false);
        // The panel views are bound and wired in every mode because onClick and onKeyDown read
        // them; only load-only mode makes the panel visible.
        loadAdOnlyView = findViewById(R.id.splash_load_ad_only);
        loadAdOnlyCloseButton = findViewById(R.id.splash_load_ad_close);
        loadAdOnlyCloseButton.setOnClickListener(this);
        loadAdOnlyDisplayButton = findViewById(R.id.splash_load_ad_display);
        loadAdOnlyDisplayButton.setOnClickListener(this);
        loadAdOnlyRefreshButton = findViewById(R.id.splash_load_ad_refresh);
        loadAdOnlyRefreshButton.setOnClickListener(this);
        loadAdOnlyStatusTextView = findViewById(R.id.splash_load_ad_status);
        if (loadAdOnly) {
            loadAdOnlyView.setVisibility(View.VISIBLE);
            loadAdOnlyStatusTextView.setText("");
            loadAdOnlyDisplayButton.setEnabled(false); //拉取广告成功后自动打开
        }

        if (!logoVislibe) {
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }
        // Starts the request with a fetch delay of 0; from here the SDK calls back into this
        // activity, which is passed as the listener.
        this.fetchSplashAD(this, container, AD.TENCENT_COOPEN_ID, this, 0);
    }


    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String posId, SplashADListener adListener, int fetchDelay) {
        // Each call replaces splashAD; the refresh button later runs a new fetchAdOnly on this
        // same object.
        splashAD = new SplashAD(activity, posId, adListener,
                // 开屏拉取时间
                fetchDelay);

        /*
         * 拉取并展示开屏广告，广告拉取到本地后即被展示。
         * 仅加载模式下由 fetchAdOnly() 拉取，再通过 showAd() 展示。
         */
        if (loadAdOnly) {
            splashAD.fetchAdOnly();
        } else {
            splashAD.fetchAndShowIn(adContainer);
        }
    }

    @Override
    public void onADClicked() {
        MobclickAgent.onEvent(this, "tx_open_click");
        ADUtil.logi(TAG, "onADClicked");
    }

    @Override
    public void onADExposure() {
        MobclickAgent.onEvent(this, "tx_open_show");
        ADUtil.logi(TAG, "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        ADUtil.logi(TAG, "SplashADFetch expireTimestamp:" + expireTimestamp);
        // The download confirm listener is attached only when AD.Tencent_SEC is 1.
        if (splashAD != null && 1 == AD.Tencent_SEC) {
            splashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        if (loadAdOnly) {
            loadAdOnlyDisplayButton.setEnabled(true);
            // expireTimestamp is measured against the elapsedRealtime clock. Example: 1,830,000 ms
            // ahead gives offsetSec 1830, which splits into minutes 30 and sec 30.
            long now = SystemClock.elapsedRealtime();
            long offsetSec = (expireTimestamp - now) / 1000;
            long minutes = offsetSec / 60;
            long sec = offsetSec - minutes * 60;
            loadAdOnlyStatusTextView.setText("加载成功,广告将在:" + minutes + "分" + sec + "秒后过期，请在此之前展示(showAd)");
        }

    }

    @Override
    public void onADPresent() {
        ADUtil.logi(TAG, "SplashADPresent");
    }

    @Override
    public void onNoAD(AdError error) {
        MobclickAgent.onEvent(this, "tx_open_show_error");
        UMEvent.onEventTencent(1, error);
        String logMsg = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMsg());
        ADUtil.loge(TAG, logMsg, true);

        // In load-only mode a failed fetch keeps the panel up with the error text so refresh can
        // be tried. A failure after display was pressed leaves, as in normal mode.
        if (loadAdOnly && !showingAd) {
            loadAdOnlyStatusTextView.setText(logMsg);
            return;
        }
        finish();
        overridePendingTransition(0, R.anim.request_fade_out_window);
        if (needStartDemoList) {
            // Unlike next(), this path calls callback() with no argument.
            CoopenHelper.create().callback();
        }
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        ADUtil.logi(TAG, "SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            // Rounds to the nearest second: 4600 ms gives 4.6, so the text shows 5.
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADDismissed() {
        ADUtil.logi(TAG, "SplashADDismissed");
        next();
    }

    /**
     * canJump 控制当前开屏页面是否可以跳转：页面暂停时（如打开了广告落地页）不跳转，返回后再跳转。
     */
    private void next() {
        // onResume sets canJump, so a dismissal in the foreground leaves at once. If the page is
        // paused, for example by a landing page, the dismissal only sets canJump and onResume
        // calls next() to leave. With needStartDemoList false the page finishes without the
        // callback.
        if (canJump) {
            finish();
            overridePendingTransition(0, R.anim.request_fade_out_window);
            if (needStartDemoList) {
                CoopenHelper.create().callback(true);
            }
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
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close finishes and calls callback(true) whatever need_start_demo_list says.
        if (id == R.id.splash_load_ad_close) {
            finish();
            overridePendingTransition(0, R.anim.request_fade_out_window);
            CoopenHelper.create().callback(true);
        } else if (id == R.id.splash_load_ad_refresh) {
            // Refresh reuses splashAD and disables display until onADLoaded enables it again.
            showingAd = false;
            splashAD.fetchAdOnly();
            loadAdOnlyDisplayButton.setEnabled(false);
        } else if (id == R.id.splash_load_ad_display) {
            // Display hides the panel and sets showingAd before showAd, so any later onNoAD leaves
            // the page.
            loadAdOnlyView.setVisibility(View.GONE);
            showingAd = true;
            splashAD.showAd(container);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed by returning true. Only back while the load-only panel is
        // visible goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_BACK && loadAdOnlyView.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
