/*
 * Runs the splash flow again when the app comes back to the foreground. It starts over the current
 * activity with no animation, asks CoopenHelper to show splash pages in the application's request
 * order, and, as the listener, finishes itself when the flow ends so the user is back on the page
 * below.
 */
package com.by.zhangying.adhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.helper.CoopenHelper;
import com.by.zhangying.adhelper.util.ADUtil;

/**
 * 从后台回到前台超过adShowWaitingTime时的开屏广告：按getRequestShowOrder打开开屏页，结束后关闭自己回到原页面
 */
public class SplashRequestActivity extends AppCompatActivity implements CoopenHelper.OnCoopenListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SplashRequestActivity.class));
        // A zero animation makes the switch to this page invisible.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ADUtil.View.fullScreen(this);
        if (RequestApplication.getLauncherBgResId() > 0) {
            getWindow().getDecorView().setBackgroundResource(RequestApplication.getLauncherBgResId());
        }
        // This page is both the activity that starts the splash pages and the listener that
        // CoopenHelper calls once at the end.
        CoopenHelper.create().show(this, RequestApplication.getRequestApplication().getRequestShowOrder(), this);
    }

    @Override
    public void onCoopenEnd() {
        finish();
        overridePendingTransition(0, R.anim.request_fade_out_window);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed so the page cannot be left before onCoopenEnd.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
