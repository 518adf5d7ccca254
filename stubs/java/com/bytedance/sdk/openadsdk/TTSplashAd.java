// Stand-in for the ByteDance (Pangle) ad SDK's TTSplashAd: its view is a plain "AD" placeholder;
// once the app has placed it, the stand-in reports onAdShow and, after a 3 s countdown on the main
// Looper, onAdTimeOver (a tap on it reports onAdClicked). Nothing is reported if the view was never
// placed or its activity is gone.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    private static final long SHOW_MILLIS = 3000;
    private static final int INTERACTION_TYPE = 0;

    private final Activity activity;
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Activity activity) {
        this.activity = activity;
        view = AdPlaceholder.create(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, INTERACTION_TYPE);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    void start() {
        if (!showing()) {
            return;
        }
        listener.onAdShow(view, INTERACTION_TYPE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (showing()) {
                listener.onAdTimeOver();
            }
        }, SHOW_MILLIS);
    }

    private boolean showing() {
        return listener != null && view.getParent() != null && !activity.isDestroyed();
    }
}
