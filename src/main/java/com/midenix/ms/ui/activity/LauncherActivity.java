/*
 * Gates startup behind a one-time privacy dialog, then fetches ad switches and shows a splash ad
 * before moving on. onCreate either shows PrivacyDialog on a first start or calls loadAdSwitch
 * directly. The activity implements OnZYOFFListener, and both its success and failure callbacks
 * end in showSplashAd, so the splash is attempted whether or not the switch request works. The
 * splash callback starts GuideActivity or MainActivity and finishes this screen.
 */
package com.midenix.ms.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ttttttt.R;

import app.dialog.PrivacyDialog;
import app.util.AdConfig;
import app.util.SettingsStore;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.listener.OnZYOFFListener;
import com.midenix.ms.application.App;

public class LauncherActivity extends AppCompatActivity implements OnZYOFFListener {

    public final void loadAdSwitch() {
        ADRequestManager.getInstance().requestZYOFF(this,AdConfig.zyAppId);

    }

    public final void showSplashAd() {
        // Read before the ad runs. A missing guideKey counts as a first launch, so a fresh install
        // goes to GuideActivity.
        boolean isFirstLaunch = SettingsStore.getInstance().getBoolean(AdConfig.guideKey, true);
        if (AdConfig.adShowOrder != 0) {
            App.initUmengSdk();
        }

        ADHelper.init(this, AdConfig.getAdParams());
        // The callback picks the next screen from the flag read above, then finishes this activity
        // so it is not left in the back stack.
        ADHelper.getInstance().showCoopenAD(this, () -> {
            if (isFirstLaunch) {
                startActivity(new Intent(LauncherActivity.this, GuideActivity.class));
            } else {
                startActivity(new Intent(LauncherActivity.this, MainActivity.class));
            }
            finish();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ukjxj);
        // A missing key defaults to true, so the dialog shows on a fresh install. The flag is
        // cleared only inside the dialog callback, so if the dialog never calls back, it shows
        // again on the next start.
        boolean isFirstStart = SettingsStore.getInstance().getBoolean(AdConfig.firstStartKey, true);
        if (isFirstStart) {
            PrivacyDialog privacyDialog = new PrivacyDialog(LauncherActivity.this, () -> {
                SettingsStore.getInstance().putBoolean(AdConfig.firstStartKey, false);
                loadAdSwitch();
            });
            privacyDialog.show();
        } else {
            loadAdSwitch();
        }
    }

    @Override
    public void onZYOffSuccess(ZYOFF zyoff) {
        // Each switch maps 0 to false and any other value to true; for example, getTx() == 1 sets
        // tencentOff to true. These are static AdConfig fields, and all three are set before
        // showSplashAd runs.
        if (zyoff.getData().getTx() == 0){
            AdConfig.tencentOff = false;
        }else {
            AdConfig.tencentOff = true;
        }
        if (zyoff.getData().getCsj() == 0){
            AdConfig.jrttOff = false;
        }else {
            AdConfig.jrttOff = true;
        }
        if (zyoff.getData().getTk() == 0){
            AdConfig.tkOff = false;
        }else {
            AdConfig.tkOff = true;
        }
        showSplashAd();

    }

    @Override
    public void onZYOffFail(int code, String msg) {
        // The three flags are left untouched here, so earlier values or the AdConfig defaults
        // apply.
        showSplashAd();
    }
}
