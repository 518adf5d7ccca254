/*
 * Drives the app through Robolectric to the personal-info page, the agreement pages and the logout
 * flow, then checks the views, dialogs, toasts and stored settings they change. Every test starts
 * the local server first. open() clicks a row on the About tab, takes the intent that click
 * recorded and starts a real PerManageActivity from it. agreement() does the same for
 * AgreementActivity after checking the intent's type extra. The static listener and the
 * personal-switch flag on AD are reset after each test, because static fields outlive a test
 * instance.
 */
package com.by.zhangying.adhelper.activity;

import static app.util.StorageFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import app.dialog.PrivacyDialog;
import app.ttttttt.R;
import app.util.AdConfig;
import app.util.SettingsStore;
import app.util.StorageFixture;

import com.by.zhangying.adhelper.ADHelperTest;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.AgrtsSPUtils;
import com.by.zhangying.adhelper.util.SharedPreUtils;
import com.by.zhangying.adhelper.view.CustomDialog;
import com.midenix.ms.ui.activity.LauncherActivity;
import com.midenix.ms.ui.activity.MainActivity;
import com.midenix.ms.ui.activity.StartActivity;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal-info page opened from the About tab, and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class PerManageActivityTest {

    /**
     * JUnit creates one instance per test method, so each test gets its own fixture, which close()
     * releases after the test.
     */
    private final StorageFixture fixture = new StorageFixture();

    /**
     * An explicit constructor with a throws clause lets field initializers that throw checked
     * exceptions compile.
     */
    public PerManageActivityTest() throws Exception {
    }

    @Before
    public void setUp() {
        LocalServer.start();
        // The waits below treat a true value as meaning the agreement work has finished, so each
        // test starts with the flag in that state.
        AD.sAgrtsSingle.set(true);
    }

    @After
    public void close() {
        // The listener is held behind the static Builder(). Without this, the logged-in listener
        // set by the withdraw test would carry into later tests.
        PerManageActivity.Builder().setPerManagerListener(null);
        AD.AD_PERSONAL_SWITCH_SHOW = false;
        fixture.close();
    }

    private PerManageActivity open() throws Exception {
        MainActivity main = fixture.start(MainActivity.class, null);
        // Fragment 3 is the About tab. Clicking the row only records a start intent, and the page
        // is then created from that captured intent.
        main.fragments.get(3).getView().findViewById(R.id.hvdxk8).performClick();
        return fixture.start(PerManageActivity.class, ADHelperTest.next(fixture));
    }

    private static CustomDialog dialog() {
        // Returns the most recently created dialog; the cast fails if that dialog is not a
        // CustomDialog.
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private AgreementActivity agreement(int type) throws Exception {
        Intent intent = ADHelperTest.next(fixture);
        // The default of -1 makes a missing extra fail the comparison rather than pass as type 0.
        assertEquals(type, intent.getIntExtra("type", -1));
        return fixture.start(AgreementActivity.class, intent);
    }

    @Test
    public void privacyDialogLinksOpenTheBundledAgreements() throws Exception {
        // With the first-start flag set, StartActivity shows the privacy dialog, whose text holds
        // the two agreement links in order.
        SettingsStore.getInstance().putBoolean(AdConfig.firstStartKey, true);
        fixture.start(StartActivity.class, null);
        PrivacyDialog privacy = (PrivacyDialog) ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) privacy.binding.tvDialogContent.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String app = ADUtil.Device.getAppNameByLabelRes();
        links[0].onClick(privacy.binding.tvDialogContent);
        // The first link opens type 0 and the second type 1; each bundled text begins with the
        // app's label followed by its title.
        assertTrue(agreement(0).mContent.getText().toString().startsWith(app + " 用户协议"));
        links[1].onClick(privacy.binding.tvDialogContent);
        assertTrue(agreement(1).mContent.getText().toString().startsWith(app + " 隐私政策"));
    }

    @Test
    public void agreementRowsOpenTheTextsThenOfferTheDownloadedUpdate() throws Exception {
        PerManageActivity page = open();
        // The About tab's opaque title colour is applied, not taken for "unset".
        assertEquals(page.getColor(R.color.ygxzbw), page.mTitleView.getCurrentTextColor());
        page.mAgreementLayout.performClick();
        agreement(AgreementActivity.TYPE_USER);
        // Opening also checks the server, which has a newer version: both texts are downloaded.
        waitFor(() -> AD.isAgrtsHasUpdate() && AD.sAgrtsSingle.get());
        // onResume is called by hand so the page re-reads the pending-update state and shows the
        // marker.
        page.onResume();
        assertEquals(View.VISIBLE, page.mPrivacyUpdate.getVisibility());

        page.mPrivacyLayout.performClick();
        // Confirming the dialog applies the downloaded texts: the version becomes 1, no update is
        // pending, and the privacy page opens.
        dialog().findViewById(com.by.zhangying.adhelper.R.id.zy_dialog_ok).performClick();
        assertEquals(1, AD.getAgrtsVersionCode());
        assertFalse(AD.isAgrtsHasUpdate());
        assertTrue(agreement(AgreementActivity.TYPE_PRIVACY).mContent.getText().toString().contains("隐私政策"));
    }

    @Test
    public void eachStartChecksTheAgreementsOnceADayAndThePageShowsTheDownloadedUpdate() throws Exception {
        SettingsStore.getInstance().putBoolean(AdConfig.firstStartKey, false);
        fixture.start(LauncherActivity.class, null);
        ADHelperTest.next(fixture); // the opening ad, shown once the library has started
        waitFor(() -> AD.isAgrtsHasUpdate() && AD.sAgrtsSingle.get());
        PerManageActivity page = open();
        assertEquals(View.VISIBLE, page.mAgreementUpdate.getVisibility());
        assertEquals(View.VISIBLE, page.mPrivacyUpdate.getVisibility());

        // A second start on the same day sends no check, though the held version is older again.
        AD.agrtsUpdate();
        AgrtsSPUtils.getInstance().put("SP_AGRT_CURRENT_VERSION_CODE", 0);
        fixture.start(LauncherActivity.class, null);
        ADHelperTest.next(fixture);
        waitFor(AD.sAgrtsSingle::get);
        assertFalse(AD.isAgrtsHasUpdate());
    }

    @Test
    public void withdrawAsksToSignInOrLogsOutThroughTheServerClearsDataAndRelaunches() throws Exception {
        PerManageActivity page = open();
        // With no listener the user counts as not logged in, so confirming ends in the
        // not-supported toast.
        page.mWithdrawLayout.performClick();
        dialog().mOk.performClick();
        assertEquals("暂不支持登录", ShadowToast.getTextOfLatestToast());

        PerManageActivity.Builder().setPerManagerListener(new PerManageActivity.PerManagerListener() {
            @Override
            public boolean isUserLogin() {
                return true;
            }
        });
        List<Integer> events = new ArrayList<>();
        // Records each event the page's dialog listener reports; the logout confirmation must
        // produce event 1 first.
        page.mPageConfig.getDialogConfig().mDialogListener = (view, event) -> events.add(event);
        // A non-zero value under SCREEN shows that logout clears stored data, because it reads 0
        // afterwards.
        SharedPreUtils.getInstance().put("SCREEN", 3);
        page.mWithdrawLayout.performClick();
        dialog().mOk.performClick();
        CustomDialog logout = dialog();
        logout.findViewById(com.by.zhangying.adhelper.R.id.ok).performClick();
        assertEquals(1, (int) events.get(0));

        // Once the server accepts the logout, the app relaunches at StartActivity and the logout
        // dialog is closed.
        Intent relaunch = ADHelperTest.next(fixture);
        assertEquals(StartActivity.class.getName(), relaunch.getComponent().getClassName());
        assertFalse(logout.isShowing());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SharedPreUtils.getInstance().getInt("SCREEN", 0));
    }

    @Test
    public void personalisedAdSwitchIsStored() throws Exception {
        // Set so the personalised-ad row is shown; close() resets it.
        AD.AD_PERSONAL_SWITCH_SHOW = true;
        PerManageActivity page = open();
        assertEquals(View.VISIBLE, page.mADPersonalLayout.getVisibility());
        assertTrue(page.mADPersonalCB.isChecked());
        // Unchecking turns personalised ads off in AD's stored state, and onResume reads that
        // state back into the checkbox.
        page.mADPersonalCB.performClick();
        assertFalse(AD.isADPersonalOpen());
        page.onResume();
        assertFalse(page.mADPersonalCB.isChecked());
    }
}
