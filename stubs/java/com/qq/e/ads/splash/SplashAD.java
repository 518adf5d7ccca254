// Stand-in for Tencent's ad SDK SplashAD: a load always succeeds (onADLoaded, expiring in 30 min of
// elapsedRealtime); showing puts a plain "AD" placeholder in the container, reports onADPresent and
// onADExposure, ticks once a second for 3 s and then reports onADDismissed. Every callback goes
// through the main Looper; the countdown stops if the activity is destroyed first.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public class SplashAD {
    private static final long SHOW_MILLIS = 3000;
    private static final long TICK_MILLIS = 1000;
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    private final Activity activity;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void fetchAdOnly() {
        handler.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MILLIS));
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetchAdOnly();
        handler.post(() -> showAd(container));
    }

    public void showAd(ViewGroup container) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(listener::onADPresent);
        handler.post(listener::onADExposure);
        handler.post(() -> tick(SHOW_MILLIS));
    }

    private void tick(long millisUntilFinished) {
        if (activity.isDestroyed()) {
            return;
        }
        if (millisUntilFinished <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(millisUntilFinished);
        handler.postDelayed(() -> tick(millisUntilFinished - TICK_MILLIS), TICK_MILLIS);
    }
}
