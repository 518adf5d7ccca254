// Stand-in for the ByteDance short-video (DP) SDK's widget factory: builds draw-feed widgets.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);
}
