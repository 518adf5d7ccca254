// Stand-in for Tencent's ad SDK UnifiedInterstitialAD: a load always succeeds with a plain (not
// video) ad and reports onADReceive then onRenderSuccess; showAsPopupWindow opens a dialog holding
// an "AD" placeholder and reports onADOpened then onADExposure; a tap on the placeholder or back
// closes it and reports onADClosed; close() and destroy() dismiss it quietly. Callbacks go through
// the main Looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Keeps at most one dialog open: showAsPopupWindow returns early while one is set, and close or
 * cancel clears the field so a later show can open a new one.
 */
public class UnifiedInterstitialAD {
    private static final int PATTERN_TYPE_IMAGE = 1;

    private final Activity activity;
    private UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public int getAdPatternType() {
        return PATTERN_TYPE_IMAGE;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    /**
     * Unlike the real SDK, which requests an ad over the network and can report onNoAD, this
     * always reports success without any request.
     */
    public void loadAD() {
        handler.post(() -> {
            if (listener != null) {
                listener.onADReceive();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess();
            }
        });
    }

    public void showAsPopupWindow() {
        if (listener == null || dialog != null || activity.isFinishing()) {
            return;
        }
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        int size = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        final Dialog shown = new Dialog(activity);
        dialog = shown;
        shown.setContentView(placeholder, new ViewGroup.LayoutParams(size, size));
        shown.setOnCancelListener(d -> {
            dialog = null;
            if (listener != null) {
                listener.onADClosed();
            }
        });
        placeholder.setOnClickListener(view -> shown.cancel());
        shown.show();
        handler.post(() -> {
            if (listener != null) {
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public void close() {
        if (dialog != null) {
            Dialog shown = dialog;
            dialog = null;
            shown.dismiss();
        }
    }

    public void destroy() {
        close();
        listener = null;
    }
}
