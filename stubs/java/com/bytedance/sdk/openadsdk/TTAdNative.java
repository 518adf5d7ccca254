// Stand-in for the ByteDance (Pangle) ad SDK's TTAdNative: every load succeeds at once with one
// placeholder ad, reported through the main Looper (a full-screen video is then also reported
// cached; a splash ad then starts its countdown). The stand-in never times out.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Activity activity) {
        this.activity = activity;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        handler.post(() -> listener.onFullScreenVideoAdLoad(ad));
        handler.post(listener::onFullScreenVideoCached);
        handler.post(() -> listener.onFullScreenVideoCached(ad));
    }

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        final TTSplashAd ad = new TTSplashAd(activity);
        handler.post(() -> listener.onSplashAdLoad(ad));
        handler.post(ad::start);
    }

    public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        final List<TTNativeExpressAd> ads = Collections.singletonList(new TTNativeExpressAd(activity));
        handler.post(() -> listener.onNativeExpressAdLoad(ads));
    }
}
