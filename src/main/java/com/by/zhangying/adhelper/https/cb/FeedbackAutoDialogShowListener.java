/*
 * Limits a dialog's scroll view to two thirds of the screen height once the dialog is shown, so
 * tall content scrolls instead of filling the screen.
 */
package com.by.zhangying.adhelper.https.cb;

import android.content.DialogInterface;
import android.widget.ScrollView;

import com.by.zhangying.adhelper.util.ADUtil;

public class FeedbackAutoDialogShowListener implements DialogInterface.OnShowListener {

    private final FeedbackManager.OnFeedbackAutoListener listener;
    private final ScrollView scrollView;

    public FeedbackAutoDialogShowListener(FeedbackManager.OnFeedbackAutoListener onFeedbackAutoListener, ScrollView scrollView) {
        this.listener = onFeedbackAutoListener;
        this.scrollView = scrollView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Posting waits until the view has been laid out, so getMeasuredHeight gives the real
        // content height. On a 1920-pixel screen, content taller than 1280 is cut to 1280 and
        // scrolls.
        scrollView.post(() -> {
            if (scrollView.getMeasuredHeight() > ADUtil.Spec.getScreenHeight() * 2 / 3){
                scrollView.getLayoutParams().height = ADUtil.Spec.getScreenHeight() * 2 / 3;
                scrollView.requestLayout();
            }
        });
    }
}
