/*
 * Keeps at most one progress dialog open: show closes any earlier one first, then opens a
 * non-cancelable dialog holding only a ProgressBar on a transparent background; close dismisses it
 * and forgets it.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 请求进行中的加载框（单例，同一时间只显示一个）
 */
public class LoadingHelper {

    public static class LoadingHelperInstance {
        public static final LoadingHelper INSTANCE = new LoadingHelper();
    }

    public static LoadingHelper getInstance() {
        return LoadingHelperInstance.INSTANCE;
    }

    public Dialog mDialog;

    private LoadingHelper() {
    }

    public void show(Activity activity) {
        // Closing first means a second show replaces the earlier dialog.
        close();
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(new ProgressBar(activity));
        // The dialog cannot be cancelled by the user, so only close() removes it.
        mDialog.setCancelable(false);
        if (mDialog.getWindow() != null) {
            // The window can be null, so the transparent background is set only when it exists.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.show();
    }

    public void close() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                try {
                    mDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // 所属页面已关闭
                }
            }
            // The reference is cleared even if the dialog was not showing, so repeated close calls
            // do nothing.
            mDialog = null;
        }
    }
}
