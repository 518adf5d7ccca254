// Stand-in for the ByteDance (Pangle) ad SDK's TTAdLoadType: the load type the app passes.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
