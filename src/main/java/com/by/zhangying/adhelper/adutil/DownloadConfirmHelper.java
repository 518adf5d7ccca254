/*
 * Holds one shared listener for the Tencent ad SDK's download confirmation. For each request it
 * shows a non-cancelable CustomDialog over the given activity and turns the user's choice into the
 * SDK callback's confirm or cancel.
 */
package com.by.zhangying.adhelper.adutil;

import android.app.Activity;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.view.CustomDialog;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 腾讯广告下载应用前的二次确认弹窗（AD.Tencent_SEC == 1 时启用）
 */
public class DownloadConfirmHelper {

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            final CustomDialog dialog = new CustomDialog(activity, DialogConfig.Builder()
                    .setTitle(R.string.zy_download_confirm_title)
                    .setMsg(R.string.zy_download_confirm_msg)
                    .setCancelable(false)
                    .build());
            dialog.setOnDialogEvent((view, event) -> {
                // The dialog is closed first, whichever button was pressed.
                dialog.cancel();
                if (callBack == null) {
                    return;
                }
                // Event 1 confirms the download; any other event value cancels it.
                if (event == 1) {
                    callBack.onConfirm();
                } else {
                    callBack.onCancel();
                }
            });
            dialog.show();
        }
    };
}
