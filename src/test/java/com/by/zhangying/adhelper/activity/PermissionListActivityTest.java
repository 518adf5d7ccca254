/*
 * Checks that the permission list opened from the About tab shows the all-files storage
 * permission. A confirmation dialog sends the user to that permission's system settings screen,
 * and the row shows the permission as on once it is granted. The permission mode is set through
 * Robolectric's AppOpsManager shadow before and after, and onResume is called by hand so the row
 * is refreshed.
 */
package com.by.zhangying.adhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.ttttttt.R;
import app.util.StorageFixture;

import com.by.zhangying.adhelper.ADHelperTest;
import com.by.zhangying.adhelper.view.CustomDialog;
import com.midenix.ms.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The permission list page opened from the About tab. */
@RunWith(RobolectricTestRunner.class)
public class PermissionListActivityTest {

    private final StorageFixture fixture = new StorageFixture();

    public PermissionListActivityTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    /**
     * Reads the text of the TextView with the given id inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStoragePermissionAndOpensItsSettingsThenShowsItGranted() throws Exception {
        AppOpsManager appOps = fixture.app.getSystemService(AppOpsManager.class);
        // MODE_ERRORED makes the storage permission count as not granted, so the row must offer to
        // open settings.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                fixture.app.getApplicationInfo().uid, fixture.app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity main = fixture.start(MainActivity.class, null);
        main.fragments.get(3).getView().findViewById(R.id.felvjz).performClick();
        PermissionListActivity page = fixture.start(PermissionListActivity.class, ADHelperTest.next(fixture));
        assertEquals("权限管理", ((TextView) page.findViewById(R.id.zy_pl_title)).getText().toString());
        // Exactly one permission row is listed.
        assertEquals(1, page.mList.getChildCount());
        View row = page.mList.getChildAt(0);
        assertEquals("存储权限", text(row, R.id.zy_pl_item_title));
        assertEquals("去设置", text(row, R.id.zy_pl_item_state));

        row.performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        // The dialog repeats the row's description text.
        assertEquals(text(row, R.id.zy_pl_item_desc), dialog.mMsg.getText().toString());
        dialog.mOk.performClick();
        // Confirming requests the all-files access settings screen; the intent is captured and not
        // followed.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ADHelperTest.next(fixture).getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                fixture.app.getApplicationInfo().uid, fixture.app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // After the mode becomes MODE_ALLOWED, resuming re-checks the permission and the row's
        // state text changes.
        page.onResume();
        assertEquals("已开启", text(row, R.id.zy_pl_item_state));
    }
}
