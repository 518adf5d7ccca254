// Stand-in for the ByteDance (Pangle) ad SDK's TTFullScreenVideoAd: showing lays a plain "AD"
// placeholder over the activity and reports onAdShow through the main Looper (so a listener set
// right after the show call gets it); a tap on the placeholder closes it and reports onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView placeholder = AdPlaceholder.create(activity);
        placeholder.setOnClickListener(view -> {
            content.removeView(placeholder);
            if (listener != null) {
                listener.onAdClose();
            }
        });
        content.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }
}
