// Stand-in for the ByteDance (Pangle) ad SDK's TTAdConstant: the orientation values and show scene the app passes.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
