// Stand-in for the ByteDance short-video (DP) SDK's entry point: init accepts the app's context and
// the factory builds stand-in draw widgets (a placeholder page, no video service behind it).
package com.bytedance.sdk.dp;

import android.content.Context;

public class DPSdk {
    private static final IDPWidgetFactory FACTORY = DPDrawWidget::new;

    public static void init(Context context) {
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
