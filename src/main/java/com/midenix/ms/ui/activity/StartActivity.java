/*
 * Shows the privacy dialog on a first start, then hands off to LauncherActivity and finishes
 * itself. The check runs in onStart rather than onCreate, guarded by firstLaunch.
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

public class StartActivity extends AppCompatActivity {

    /**
     * onStart runs each time the activity becomes visible. This flag limits the check to the first
     * time for this instance, so coming back to the screen while the dialog is up does not open a
     * second one.
     */
    public boolean firstLaunch = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ukjxj);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (firstLaunch) {
            boolean isFirstStart = SettingsStore.getInstance().getBoolean(AdConfig.firstStartKey, true);
            if (isFirstStart) {
                PrivacyDialog privacyDialog = new PrivacyDialog(StartActivity.this, () -> {
                    // The key is stored before goToLauncher runs, and LauncherActivity checks the
                    // same key before showing its own dialog.
                    SettingsStore.getInstance().putBoolean(AdConfig.firstStartKey, false);
                    goToLauncher();
                });
                privacyDialog.show();
            } else {
                goToLauncher();
            }
            firstLaunch = false;
        }
    }


    public final void goToLauncher() {
        startActivity(new Intent(StartActivity.this, LauncherActivity.class));
        finish();
    }


}
