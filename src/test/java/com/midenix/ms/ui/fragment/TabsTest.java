/*
 * Tests the main screen's local, online and about tabs, and how pages behave when a ViewPager
 * shows them first or when they are detached. Most tests call tab(position), which starts
 * MainActivity, stores it in main and returns that page. Tests then press views through the page's
 * binding and read the started intents from shadowOf(main), plus toasts, dialogs, files and
 * SettingsStore. Each test gets its own fixture, which is closed after it.
 */
package com.midenix.ms.ui.fragment;

import static app.util.StorageFixture.click;
import static app.util.StorageFixture.row;
import static app.util.StorageFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;
import app.dialog.ChangePwdDialog;
import app.dialog.GeneralDialog;
import app.dialog.RenameDialog;
import app.ttttttt.R;
import app.util.AdConfig;
import app.util.SettingsStore;
import app.util.StorageFixture;

import com.by.zhangying.adhelper.activity.AgreementActivity;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.https.cb.FeedbackManager;
import com.by.zhangying.adhelper.util.ADUtil;
import com.midenix.ms.ui.activity.InstructionsActivity;
import com.midenix.ms.ui.activity.MainActivity;
import com.midenix.ms.ui.activity.UserPrivacyActivity;
import com.midenix.ms.ui.activity.VideoShowActivity;

import java.io.File;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The local, online and about tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private final StorageFixture fixture = new StorageFixture();
    private MainActivity main;

    /**
     * Every constructor must declare the checked exceptions that field initializers can throw;
     * this one does so for the fixture field.
     */
    public TabsTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    /**
     * Starts a new MainActivity on each call. T comes from the assignment, so asking for the wrong
     * type fails with ClassCastException at the caller.
     */
    private <T> T tab(int position) {
        main = fixture.start(MainActivity.class, null);
        @SuppressWarnings("unchecked")
        T fragment = (T) main.fragments.get(position);
        return fragment;
    }

    /**
     * A linear search by name that gives -1 when no video matches. It both finds rows and, inside
     * waitFor, waits for a renamed file to show.
     */
    private int indexOf(LocalVideoFragment local, String name) {
        for (int i = 0; i < local.videos.size(); i++) {
            if (local.videos.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void localVideosAreListedRenamedDeletedAndPlayed() throws Exception {
        File holiday = fixture.video("holiday.mp4");
        File old = fixture.video("old.mp4");
        fixture.grantStorage();
        LocalVideoFragment local = tab(0);
        local.binding.tvLocalVideo.performClick();
        // The local list asks for permission before it scans.
        assertEquals(View.VISIBLE, local.binding.llGrantPermission.getVisibility());
        local.binding.ivGrantPermission.performClick();
        // Both videos made above must be listed before the rows are clicked.
        waitFor(() -> local.videoAdapter != null && local.videos.size() == 2);

        // Rows are found by name because the scan order is not assumed.
        click(row(local.binding.rvData, indexOf(local, "holiday.mp4")), R.id.vvmfga);
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        rename.binding.etRename.setText("beach");
        // Only "beach" is typed, and the file keeps its ".mp4" extension: holiday.mp4 becomes
        // beach.mp4.
        rename.binding.ivYes.performClick();
        assertEquals("重命名成功！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> indexOf(local, "beach.mp4") >= 0);
        assertTrue(new File(holiday.getParent(), "beach.mp4").exists());

        click(row(local.binding.rvData, indexOf(local, "old.mp4")), R.id.irhbfm);
        ((GeneralDialog) ShadowDialog.getLatestDialog()).binding.ivYes.performClick();
        assertFalse(old.exists());
        // The deleted video also leaves the list, not just the disk.
        assertEquals(1, local.videos.size());

        // After the delete only beach.mp4 remains, so row 0 is that video.
        click(row(local.binding.rvData, 0), R.id.ycyijl);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(holiday.getParent(), "beach.mp4").getPath(), play.getStringExtra("path"));
    }

    @Test
    public void onlineTabPlaysAnMp4LinkAndRefusesOtherLinks() {
        OnlineVideoFragment online = tab(2);
        online.binding.etInputUrl.setText("http://127.0.0.1:18631/video.mkv");
        online.binding.ivPlay.performClick();
        // The link is refused, which shows as the input being cleared.
        assertEquals("", online.binding.etInputUrl.getText().toString());

        online.binding.etInputUrl.setText("http://127.0.0.1:18631/video.mp4");
        online.binding.ivPlay.performClick();
        // An mp4 link is handed to the player view, which is then shown.
        assertEquals(View.VISIBLE, online.binding.jzVideo.getVisibility());
        assertEquals("http://127.0.0.1:18631/video.mp4", online.binding.jzVideo.jzDataSource.getCurrentUrl().toString());
    }

    /**
     * Fills in and confirms the change-password dialog. It returns the dialog so the caller can
     * check its error view.
     */
    private ChangePwdDialog changePassword(AboutFragment about, String oldPassword, String newPassword) {
        about.binding.rlChangePwd.performClick();
        ChangePwdDialog dialog = (ChangePwdDialog) ShadowDialog.getLatestDialog();
        dialog.binding.etOldPwd.setText(oldPassword);
        dialog.binding.etNewPwd.setText(newPassword);
        dialog.binding.ivYes.performClick();
        return dialog;
    }

    @Test
    public void changePasswordNeedsTheStoredOneAndRefusesAWrongOne() {
        SettingsStore.getInstance().putString(AdConfig.passwordKey, "1234");
        AboutFragment about = tab(3);

        ChangePwdDialog wrong = changePassword(about, "0000", "5678");
        // A wrong old password shows the error view and leaves the stored password unchanged.
        assertEquals(View.VISIBLE, wrong.binding.ivMistake.getVisibility());
        assertEquals("1234", SettingsStore.getInstance().getString(AdConfig.passwordKey));

        changePassword(about, "1234", "5678");
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        // Only the right old password replaces the stored one.
        assertEquals("5678", SettingsStore.getInstance().getString(AdConfig.passwordKey));
    }

    @Test
    public void instructionsRowOpensTheInstructionsScreen() {
        AboutFragment about = tab(3);
        about.binding.rlInstructions.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The screen is started from the intent main fired, so its title is checked as the user
        // would see it.
        InstructionsActivity screen = fixture.start(InstructionsActivity.class, intent);

        assertEquals(screen.getString(R.string.dndna7), screen.binding.titleBar.binding.tvTitle.getText().toString());
    }

    @Test
    public void privacyPolicyAndUserAgreementRowsShowTheirTexts() throws Exception {
        AboutFragment about = tab(3);
        String[] titles = {"用户协议", "隐私政策"};
        // titles[type] indexes the array by the type constant, so the array order must match
        // TYPE_USER and TYPE_PRIVACY.
        for (int type : new int[]{AgreementActivity.TYPE_USER, AgreementActivity.TYPE_PRIVACY}) {
            (type == AgreementActivity.TYPE_PRIVACY ? about.binding.rlPrivacy : about.binding.rlUser).performClick();
            UserPrivacyActivity screen = fixture.start(UserPrivacyActivity.class, shadowOf(main).getNextStartedActivity());
            assertEquals(titles[type], screen.binding.titleBar.binding.tvTitle.getText().toString());
            // The same readable text as the agreement page, with the app's name written out.
            String text = screen.binding.tvContent.getText().toString();
            // The shown text starts with the app's label, a space and the title.
            assertTrue(text.startsWith(ADUtil.Device.getAppNameByLabelRes() + " " + titles[type]));
            // Compared after trimming, so surrounding whitespace does not count.
            assertEquals(AD.readAgrts(type).trim(), text.trim());
        }
    }

    @Test
    public void localAndOnlineTabsGetTheirViewsBackAfterADetach() {
        main = fixture.start(MainActivity.class, null);
        FragmentManager fragments = main.getSupportFragmentManager();
        for (Fragment page : new Fragment[]{main.fragments.get(0), main.fragments.get(2)}) {
            fragments.beginTransaction().detach(page).commitNow();
            // Detaching must remove the page's EventBus registration, and attaching must restore
            // it along with a new view.
            assertFalse(EventBus.getDefault().isRegistered(page));
            fragments.beginTransaction().attach(page).commitNow();
            assertTrue(EventBus.getDefault().isRegistered(page));
            assertNotNull(page.getView());
        }
    }

    @Test
    public void aboutAndOnlinePagesShownFirstByAPagerOpen() throws Exception {
        main = fixture.start(MainActivity.class, null);
        // A pager marks its first page visible before the page's view is made.
        for (Fragment first : new Fragment[]{new AboutFragment(), new OnlineVideoFragment()}) {
            // A new pager on each pass makes each fragment the first and only page.
            ViewPager pager = new ViewPager(main);
            // The fragment pager adapter adds pages into the container by its id, so the pager
            // needs an id.
            pager.setId(View.generateViewId());
            main.setContentView(pager);
            TabPagerAdapter pages = new TabPagerAdapter(main.getSupportFragmentManager());
            pages.setFragmentList(Collections.singletonList(first));
            pager.setAdapter(pages);
            // ViewPager adds its pages while measuring, so an exact 1080 by 1920 measure creates
            // the page without a layout pass.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            // The page is marked visible before its view exists, and it must still end up with a
            // view.
            assertTrue(first.getUserVisibleHint());
            assertNotNull(first.getView());
        }
        // The About page's feedback check ends here, not in a later test.
        waitFor(FeedbackManager.mCanCheck::get);
    }
}
