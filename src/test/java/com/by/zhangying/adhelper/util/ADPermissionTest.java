/*
 * Walks the private tab's storage request: cancelling the rationale dialog shows a tip and starts
 * nothing, while OK opens the all-files-access settings screen for a result. Granting the app-op
 * before the result is delivered hides the add button. allFilesAccess sets the grant in the shadow
 * AppOpsManager that the permission check reads.
 */
package com.by.zhangying.adhelper.util;

import static app.util.StorageFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.provider.Settings;
import android.view.View;

import app.util.StorageFixture;

import com.by.zhangying.adhelper.view.CustomDialog;
import com.midenix.ms.ui.activity.MainActivity;
import com.midenix.ms.ui.fragment.PrivateVideoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The storage permission request of the private tab. */
@RunWith(RobolectricTestRunner.class)
public class ADPermissionTest {

    private final StorageFixture fixture = new StorageFixture();

    public ADPermissionTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op mode for this app's uid and package.
     */
    private void allFilesAccess(int mode) {
        shadowOf(fixture.app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                fixture.app.getApplicationInfo().uid, fixture.app.getPackageName(), mode);
    }

    @Test
    public void rationaleThenAllFilesAccessSettingThenGranted() throws Exception {
        // MODE_ERRORED leaves access ungranted, so the tab shows its add button.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        MainActivity main = fixture.start(MainActivity.class, null);
        PrivateVideoFragment tab = (PrivateVideoFragment) main.fragments.get(1);
        assertEquals(View.VISIBLE, tab.binding.rlAdd.getVisibility());

        // Cancelling the rationale dialog: the tip, nothing asked of the system.
        tab.binding.rlAdd.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).mCancel.performClick();
        assertEquals("未授予存储权限，无法查看私密文件夹", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started for a result after the cancel.
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());

        tab.binding.rlAdd.performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        dialog.mOk.performClick();
        // OK dismisses the dialog before the settings screen is requested.
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());

        // The grant must be in place before the result arrives, because the result handler checks
        // access again.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        // The button is hidden asynchronously, so the test polls instead of asserting at once.
        waitFor(() -> tab.binding.rlAdd.getVisibility() == View.GONE);
    }
}
