package com.by.zhangying.adhelper.https.cb;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.https.entity.FeedbackBean;
import com.by.zhangying.adhelper.util.ADUtil;

/**
 * Default bodies of FeedbackManager.OnFeedbackAutoListener: a toast when there is no reply yet or
 * the check failed, and a dialog with the feedback and its reply over the current activity.
 */
public final class FeedbackAutoDefaults {

    public static final String TAG = "FeedbackAutoDefaults";

    private FeedbackAutoDefaults() {}

    public static void onFeedbackEmpty(FeedbackManager.OnFeedbackAutoListener listener) {
        ADUtil.toast("您的反馈暂无回复，我们将尽快处理");
    }

    public static void onFeedbackError(FeedbackManager.OnFeedbackAutoListener listener, int errorCode, Throwable msg) {
        ADUtil.loge(TAG, "onFeedbackError " + errorCode, msg);
        ADUtil.toast("反馈回复查询失败(" + errorCode + ")");
    }

    /**
     * With no usable activity the reply is shown as a long toast instead.
     */
    public static void onFeedbackShowDialog(FeedbackManager.OnFeedbackAutoListener listener, String fid, FeedbackBean bean) {
        Activity activity = RequestApplication.getCurrentActivity();
        if (!ADUtil.Other.isContextExisted(activity)) {
            ADUtil.toast("反馈回复：" + bean.getReply(), Toast.LENGTH_LONG);
            return;
        }
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        TextView content = new TextView(activity);
        content.setPadding(padding, padding / 2, padding, padding / 2);
        content.setText("您的反馈：" + (bean.getInfo() == null ? "" : bean.getInfo()) + "\n\n回复：" + bean.getReply());
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("意见反馈回复")
                .setView(scrollView)
                .setPositiveButton("知道了", null)
                .create();
        // Caps the reply's height at two thirds of the screen.
        dialog.setOnShowListener(new FeedbackAutoDialogShowListener(listener, scrollView));
        dialog.show();
    }
}
