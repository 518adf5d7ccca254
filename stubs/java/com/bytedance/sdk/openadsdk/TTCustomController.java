// Stand-in for the ByteDance (Pangle) ad SDK's TTCustomController: the app overrides these to say
// which device data the SDK may use; the stand-in reads none of it.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean alist() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }
}
