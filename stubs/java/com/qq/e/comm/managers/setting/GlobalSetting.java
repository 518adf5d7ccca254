// Stand-in for Tencent's ad SDK global settings: the personalised-ads state is accepted; the
// stand-in ads are the same placeholder either way.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setPersonalizedState(int state) {
    }
}
