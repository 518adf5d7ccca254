/*
 * Handles the result of a logout request. On error it closes the loading indicator and shows an
 * error toast, leaving the dialog open. On success it dismisses the confirm dialog, closes the
 * loading indicator, shows a success toast, clears the application data and returns to the launch
 * activity.
 */
package com.by.zhangying.adhelper.activity;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.helper.LoadingHelper;
import com.by.zhangying.adhelper.https.cb.BooleanCallback;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.ErrorToastUtil;
import com.by.zhangying.adhelper.view.CustomDialog;

public class LogoutCallback extends BooleanCallback {
    public final PerManageActivity.PerManagerListener listener;
    public final CustomDialog customDialog;

    public LogoutCallback(PerManageActivity.PerManagerListener listener, CustomDialog dialog) {
        this.listener = listener;
        this.customDialog = dialog;
    }

    public void onError(int errorCode, Throwable throwable) {
        LoadingHelper.getInstance().close();
        ErrorToastUtil.errorToast(errorCode, throwable, R.string.pm_dialog_logout_hint_error);
    }

    public void onSuccess(Boolean aBoolean) {
        this.customDialog.cancel();
        LoadingHelper.getInstance().close();
        ADUtil.toast(R.string.pm_dialog_logout_hint_success);
        // Data is cleared before goLaunchActivity, so the launch screen starts from the cleared
        // state.
        RequestApplication.getRequestApplication().clearAllData();
        RequestApplication.goLaunchActivity();
    }
}
