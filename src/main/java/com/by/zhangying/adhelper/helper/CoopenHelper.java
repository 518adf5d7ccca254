/*
 * Runs the splash-ad flow as a single shared instance. show stores the calling activity and
 * listener, takes a first platform and a fallback from ADHelper.getShowOrder, and starts that
 * platform's splash page. Splash pages report back through callback: a failure starts the fallback
 * once, if one is left, AD_ERROR_SHOW_OTHER_LOAD is on and the calling activity is not finishing.
 * Otherwise all state is cleared and the listener is told the flow ended. The state is shared, so
 * a second show before the end replaces the first caller's activity and listener.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.Intent;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.activity.SplashJrttActivity;
import com.by.zhangying.adhelper.activity.SplashTencentActivity;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.util.ADUtil;

/**
 * Intro：开屏广告：按展示顺序打开今日头条或腾讯的开屏页，开屏页结束时通过callback交回，
 * 出错时（callback()）换另一个平台再试一次，都结束后执行调用方的回调
 */
public class CoopenHelper {
    public static final String TAG = "CoopenHelper";

    /**
     * 开屏广告结束（展示完、关闭或加载失败）后的回调
     */
    public interface OnCoopenListener {
        void onCoopenEnd();
    }

    public static class CoopenHelperInstance {
        /**
         * The holder class creates the instance the first time create() is called.
         */
        public static final CoopenHelper INSTANCE = new CoopenHelper();
    }

    public static CoopenHelper create() {
        return CoopenHelperInstance.INSTANCE;
    }

    public Activity mActivity; //打开开屏页的页面
    public OnCoopenListener mListener;
    public int mOther; //出错时可换的平台，0=无

    private CoopenHelper() {
    }

    /**
     * @param order 展示顺序（同AD.AD_SHOW_ORDER），0或未知顺序不展示，直接回调
     */
    public void show(Activity activity, int order, OnCoopenListener listener) {
        this.mActivity = activity;
        this.mListener = listener;
        // pick[0] is the platform to show now and pick[1] the fallback kept in mOther.
        int[] pick = ADHelper.getShowOrder(order, null);
        this.mOther = pick[1];
        ADUtil.logi(TAG, "show order:" + order + " platform:" + pick[0] + " other:" + pick[1]);
        start(pick[0]);
    }

    private void start(int platform) {
        if (platform == AD.JRTT) {
            mActivity.startActivity(new Intent(mActivity, SplashJrttActivity.class));
        } else if (platform == AD.Tencent) {
            mActivity.startActivity(new Intent(mActivity, SplashTencentActivity.class));
        } else {
            // An unknown platform or 0 ends the flow at once as a normal end, so the listener is
            // still called.
            callback(true);
        }
    }

    /**
     * 开屏页加载失败
     */
    public void callback() {
        callback(false);
    }

    /**
     * @param end true=开屏正常结束或关闭，false=加载失败（可换另一个平台）
     */
    public void callback(boolean end) {
        if (!end && mOther != 0 && AD.AD_ERROR_SHOW_OTHER_LOAD && mActivity != null && !mActivity.isFinishing()) {
            int other = mOther;
            // mOther is cleared before the fallback starts, so a second failure ends the flow
            // instead of trying again.
            mOther = 0;
            ADUtil.logi(TAG, "coopen error, change the other one " + other);
            start(other);
            return;
        }
        // The fields are cleared before the listener runs, so the listener may call show again,
        // and a later callback finds no listener and does not call onCoopenEnd twice.
        OnCoopenListener listener = mListener;
        mListener = null;
        mActivity = null;
        mOther = 0;
        if (listener != null) {
            listener.onCoopenEnd();
        }
    }
}
