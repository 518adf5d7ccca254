/*
 * Process-wide holder for the short-video SDK. init starts the SDK and records its status in AD;
 * buildDrawWidget then asks the SDK factory for a draw-feed widget.
 */
package com.by.zhangying.adhelper.ttvideo;

import android.content.Context;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.util.ADUtil;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * 短视频（DP）SDK：穿山甲初始化后初始化，并创建短视频组件
 */
public class DPHolder {
    public static final String TAG = "DPHolder";

    /**
     * Holder idiom: the class loader creates INSTANCE on the first getInstance call, so creation
     * is lazy and thread-safe without locking.
     */
    public static class DPHolderInstance {
        public static final DPHolder INSTANCE = new DPHolder();
    }

    public static DPHolder getInstance() {
        return DPHolderInstance.INSTANCE;
    }

    private DPHolder() {
    }

    public void init(Context context) {
        DPSdk.init(context);
        // Success and end are both marked as soon as DPSdk.init returns, under the same status
        // key.
        AD.setInitSuccess(AD.STATUS_JRTT_VIDEO_OFF);
        AD.setInitEnd(AD.STATUS_JRTT_VIDEO_OFF);
        ADUtil.logi(TAG, "dp init", true);
    }

    public IDPWidget buildDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }
}
