// Stand-in for the ByteDance (Pangle) ad SDK's TTNativeExpressAd (a feed ad): render always
// succeeds with a plain "AD" placeholder view, reported through the main Looper; once the app has
// placed that view, onAdShow follows; a tap on it reports onAdClicked. destroy stops all callbacks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE = 0;
    private static final int HEIGHT_DP = 100;

    private final TextView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Activity activity) {
        view = AdPlaceholder.create(activity);
        view.setMinHeight((int) (HEIGHT_DP * activity.getResources().getDisplayMetrics().density));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, INTERACTION_TYPE);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        handler.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, view.getWidth(), view.getMinHeight());
            }
        });
        handler.post(() -> {
            if (listener != null && view.getParent() != null) {
                listener.onAdShow(view, INTERACTION_TYPE);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
