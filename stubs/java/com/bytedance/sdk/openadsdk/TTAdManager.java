// Stand-in for the ByteDance (Pangle) ad SDK's TTAdManager: hands out TTAdNative loaders.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTAdManager {
    public TTAdNative createAdNative(Activity activity) {
        return new TTAdNative(activity);
    }
}
