package com.by.zhangying.adhelper.util;

import androidx.annotation.StringRes;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.AD;

/**
 * Shows a request failure: the given text with the error code, e.g. "退出失败(-1200)".
 */
public class ErrorToastUtil {

    public static final String TAG = "ErrorToastUtil";

    public static void errorToast(int errorCode, Throwable e, @StringRes int resId) {
        ADUtil.loge(TAG, "errorToast " + errorCode + " " + (e == null ? "" : e.getMessage()), true);
        if (AD.checkAndGetContext()) {
            ADUtil.toast(ADHelper.getContext().getString(resId) + "(" + errorCode + ")");
        }
    }
}
