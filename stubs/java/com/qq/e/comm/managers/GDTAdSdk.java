// Stand-in for Tencent's ad SDK entry point: init is accepted (the stand-in ads need no setup).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
