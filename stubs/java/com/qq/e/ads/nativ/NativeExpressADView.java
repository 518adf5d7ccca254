// Stand-in for Tencent's ad SDK NativeExpressADView (one feed ad): a plain "AD" placeholder with a
// close mark. render always succeeds, reported through the main Looper; once the app has placed
// the view, onADExposure follows; a tap reports onADClicked, a tap on the close mark onADClosed.
// destroy stops all callbacks.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private static final int HEIGHT_DP = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setMinimumHeight((int) (HEIGHT_DP * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.DKGRAY);
        TextView mark = new TextView(context);
        mark.setText("AD");
        mark.setTextColor(Color.WHITE);
        addView(mark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClosed(this);
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClicked(this);
            }
        });
    }

    public void render() {
        handler.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(this);
            }
        });
        handler.post(() -> {
            if (listener != null && getParent() != null) {
                listener.onADExposure(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
