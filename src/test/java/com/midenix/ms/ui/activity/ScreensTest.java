/*
 * Walks the whole app in one test, starting from the guide. Every screen is opened only by tapping
 * the app's own buttons, and opened checks each started intent by class and by some visible text.
 * The steps depend on each other. For example, the local video list only loads after grantKey is
 * set, and the import tap inside the new-folder screen comes after its name is filled in. The walk
 * ends with the back key pressed twice on the main screen, which leaves the exit dialog showing.
 */
package com.midenix.ms.ui.activity;

import static app.util.StorageFixture.click;
import static app.util.StorageFixture.row;
import static app.util.StorageFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.ChangePwdDialog;
import app.dialog.ExitDialog;
import app.ttttttt.R;
import app.util.AdConfig;
import app.util.SettingsStore;
import app.util.StorageFixture;

import com.by.zhangying.adhelper.activity.AgreementActivity;
import com.by.zhangying.adhelper.activity.PerManageActivity;
import com.by.zhangying.adhelper.activity.PermissionListActivity;
import com.midenix.ms.ui.fragment.AboutFragment;
import com.midenix.ms.ui.fragment.LocalVideoFragment;
import com.midenix.ms.ui.fragment.PrivateVideoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Walks from the guide through every screen, each opened by the app's own taps. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A fresh fixture for this test instance, closed in the After method.
     */
    private final StorageFixture fixture = new StorageFixture();

    public ScreensTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    /** Opens the activity the last tap asked for and checks it shows the given text. */
    private <T extends Activity> T opened(Class<T> type, String text) {
        // Takes the next start recorded on the application, so each call consumes exactly one
        // start. A tap that started nothing fails the assertNotNull.
        Intent intent = shadowOf(fixture.app).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is really started from that intent, then its whole view tree is searched for
        // text.
        T screen = fixture.start(type, intent);
        assertTrue(type.getSimpleName() + " does not show " + text, shows(screen.getWindow().getDecorView(), text));
        return screen;
    }

    private static boolean shows(View view, String text) {
        // Depth-first search. A view that is not VISIBLE is skipped along with its whole subtree,
        // so text inside a gone or invisible container does not count.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Uses contains rather than equals, so a label with more words around the text still
        // matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void everyScreenOpensThroughTheAppsOwnNavigation() throws Exception {
        // Storage access and one gallery video are set up before anything starts, so the local
        // list later has exactly one row.
        fixture.grantStorage();
        fixture.video("clip.mp4");
        GuideActivity guide = fixture.start(GuideActivity.class, null);
        // The tap on the third guide image is expected to start MainActivity.
        guide.imageViews.get(2).performClick();
        MainActivity main = opened(MainActivity.class, "本地");
        Menu tabs = main.binding.navigation.getMenu();
        // Tabs are visited from index 3 down to 0, so the loop ends on the first tab. Each
        // selection must move the pager to the same index and check that menu item.
        for (int page = 3; page >= 0; page--) {
            main.binding.navigation.setSelectedItemId(tabs.getItem(page).getItemId());
            assertEquals(page, main.binding.viewPager.getCurrentItem());
            assertTrue(tabs.getItem(page).isChecked());
        }

        // Local tab: search for devices, then the other-devices screen and a video's player.
        LocalVideoFragment local = (LocalVideoFragment) main.fragments.get(0);
        local.binding.ivSearchDevice.performClick();
        local.binding.tvLocalVideo.performClick();
        local.binding.tvDeviceManagement.performClick();
        local.binding.ivConnectElse.performClick();
        // Expected texts come from string resources through main.getString, except where a literal
        // is given.
        opened(ConnectElseDeviceActivity.class, main.getString(R.string.tvgcct));
        // Setting grantKey before the second tap on tvLocalVideo lets the list load. The earlier
        // tap ran without it.
        SettingsStore.getInstance().putBoolean(AdConfig.grantKey, true);
        local.binding.tvLocalVideo.performClick();
        // Waits for the one gallery video before tapping its R.id.ycyijl to start the player.
        waitFor(() -> local.videoAdapter != null && local.videos.size() == 1);
        click(row(local.binding.rvData, 0), R.id.ycyijl);
        opened(VideoShowActivity.class, main.getString(R.string.xnlcd7));

        // Private tab: new folder with its cover picker and video import, then a folder's details.
        PrivateVideoFragment folders = (PrivateVideoFragment) main.fragments.get(1);
        // Waits until the folder list has more than one entry and its last entry has type 1. That
        // last row's R.id.pcbmf_ opens AddFolderActivity.
        waitFor(() -> folders.adapter != null && folders.folders.size() > 1
                && folders.folders.get(folders.folders.size() - 1).getType() == 1);
        click(row(folders.binding.rvFolder, folders.folders.size() - 1), R.id.pcbmf_);
        AddFolderActivity add = opened(AddFolderActivity.class, main.getString(R.string.odhvcr));
        add.binding.ivSetCover.performClick();
        opened(ChoosePictureActivity.class, main.getString(R.string.ohgvd4));
        // The name is filled in before ivImport is tapped, and ChooseVideoActivity is expected to
        // start.
        add.binding.etInputName.setText("旅行");
        add.binding.ivImport.performClick();
        opened(ChooseVideoActivity.class, main.getString(R.string.ejwtcy));
        // R.id.chlpfl on row 0 of the folder list opens FolderDetailsActivity.
        click(row(folders.binding.rvFolder, 0), R.id.chlpfl);
        FolderDetailsActivity details = opened(FolderDetailsActivity.class, main.getString(R.string.kqfod2));
        details.binding.ivImport.performClick();
        opened(ChooseVideoActivity.class, main.getString(R.string.ejwtcy));

        // About tab: every row.
        AboutFragment about = (AboutFragment) main.fragments.get(3);
        // ChangePwdDialog is a dialog rather than a screen, so it is checked through ShadowDialog
        // and dismissed before the next row.
        about.binding.rlChangePwd.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChangePwdDialog);
        ShadowDialog.getLatestDialog().dismiss();
        about.binding.rlInstructions.performClick();
        opened(InstructionsActivity.class, main.getString(R.string.dndna7));
        about.binding.rlIssue.performClick();
        opened(IssueHelpActivity.class, main.getString(R.string.cfkoc4));
        // The user and privacy rows both start UserPrivacyActivity; only the shown text tells them
        // apart.
        about.binding.rlUser.performClick();
        opened(UserPrivacyActivity.class, "用户协议");
        about.binding.rlPrivacy.performClick();
        opened(UserPrivacyActivity.class, "隐私政策");
        about.binding.rlManager.performClick();
        opened(PermissionListActivity.class, main.getString(R.string.rccjbt));
        about.binding.rlYinsi.performClick();
        // The returned screen is kept so its agreement_layout can be tapped, which must start
        // AgreementActivity.
        PerManageActivity account = opened(PerManageActivity.class, "注销账号");
        account.findViewById(R.id.agreement_layout).performClick();
        opened(AgreementActivity.class, main.getString(R.string.app_name));

        // Back twice on the main screen asks whether to leave.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Two key-up events for back; after the second one, the exit dialog must be the latest
        // dialog and showing.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
