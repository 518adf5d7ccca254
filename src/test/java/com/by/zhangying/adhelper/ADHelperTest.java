/*
 * Drives the ad library through the app's own screens under Robolectric, with a local server
 * started before each test. setUp resets the application's activity counters and marks the first
 * start as done. close marks the ByteDance SDK as started again and destroys every screen the test
 * opened. Tests move from screen to screen by waiting for the next requested intent with next and
 * starting it themselves. They cover the launch opening ad, the return-from-background rule,
 * Tencent's load-only and no-demo-list modes, and feed ads in dialogs and the About tab.
 */
package com.by.zhangying.adhelper;

import static app.util.StorageFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.ExitDialog;
import app.dialog.GeneralDialog;
import app.util.AdConfig;
import app.util.SettingsStore;
import app.util.StorageFixture;

import com.by.zhangying.adhelper.activity.SplashJrttActivity;
import com.by.zhangying.adhelper.activity.SplashRequestActivity;
import com.by.zhangying.adhelper.activity.SplashTencentActivity;
import com.by.zhangying.adhelper.adutil.TTAdManagerHolder;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.helper.CoopenHelper;
import com.midenix.ms.ui.activity.GuideActivity;
import com.midenix.ms.ui.activity.InstructionsActivity;
import com.midenix.ms.ui.activity.LauncherActivity;
import com.midenix.ms.ui.activity.MainActivity;
import com.midenix.ms.ui.activity.StartActivity;
import com.midenix.ms.ui.fragment.AboutFragment;
import com.qq.e.ads.nativ.NativeExpressADView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The library's ads as the app starts, returns from the background and shows its screens. */
@RunWith(RobolectricTestRunner.class)
public class ADHelperTest {

    /**
     * JUnit builds a new test object for each test, so each test starts with reset singletons and
     * an empty media store.
     */
    private final StorageFixture fixture = new StorageFixture();

    public ADHelperTest() throws Exception {
    }

    @Before
    public void setUp() {
        LocalServer.start();
        // Overrides the 0 the fixture sets; the Tencent test sets 0 again itself to get the
        // launcher-started state.
        RequestApplication.sCount.set(-1);
        RequestApplication.sCountOffset.set(0);
        SettingsStore.getInstance().putBoolean(AdConfig.firstStartKey, false);
    }

    @After
    public void close() {
        // A test may set sInit to false to make ByteDance fail; restoring it keeps later tests
        // from inheriting that state.
        TTAdManagerHolder.sInit = true;
        fixture.close();
    }

    /** The activity the app asks for next. */
    public static Intent next(StorageFixture fixture) throws InterruptedException {
        Intent[] found = new Intent[1];
        // The lambda keeps the intent it reads because getNextStartedActivity removes it from the
        // queue; a second call would return the following intent.
        waitFor(() -> (found[0] = shadowOf(fixture.app).getNextStartedActivity()) != null);
        return found[0];
    }

    private Intent next(Class<?> expected) throws InterruptedException {
        Intent intent = next(fixture);
        // Only the target class name is compared; the intent's extras are not checked.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void startTakesTheServerSwitchesThenShowsByteDanceOpeningAdThenGuide() throws Exception {
        fixture.start(StartActivity.class, null);
        LauncherActivity launcher = fixture.start(LauncherActivity.class, next(LauncherActivity.class));
        // Order 1 puts ByteDance first; the server's switches (all on) reached AD and both SDKs started.
        Intent splash = next(SplashJrttActivity.class);
        // The *_OFF flags read true here, which matches the server's switches all being on.
        assertTrue(AD.AD_JRTT_OFF && AD.AD_Tencent_OFF && AD.AD_TK_OFF && AD.isOpen(AD.STATUS_JRTT_VIDEO_OFF));
        assertTrue(TTAdManagerHolder.sInit && AD.isInitSuccess(AD.STATUS_TENCENT_OFF));

        SplashJrttActivity jrtt = fixture.start(SplashJrttActivity.class, splash);
        // Idling the main looper lets the opening ad load and attach its single view to the
        // container.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, jrtt.container.getChildCount());
        waitFor(jrtt::isFinishing);
        next(GuideActivity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void returnAfterTheWaitingTimeShowsTheOpeningAdAgainFallingBackToTencent() throws Exception {
        fixture.start(StartActivity.class, null);
        next(LauncherActivity.class);
        fixture.started.get(0).pause().stop();
        ADHelper.init(fixture.app, AdConfig.getAdParams());
        // Built without fixture.start but added to started, so close still destroys it.
        ActivityController<InstructionsActivity> page = Robolectric.buildActivity(InstructionsActivity.class).setup();
        fixture.started.add(page);

        // Back within a minute: no ad.
        page.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(fixture.app).getNextStartedActivity());

        page.pause().stop();
        // Moving the stamp back 61 000 ms puts the last visit one second past the one-minute wait,
        // so this resume counts as a late return.
        RequestApplication.getRequestApplication().mPreStamp -= 61 * 1000L;
        page.restart().resume();
        SplashRequestActivity request = fixture.start(SplashRequestActivity.class, next(SplashRequestActivity.class));
        Intent jrtt = next(SplashJrttActivity.class);

        // ByteDance's opening ad fails (its SDK not started): Tencent's is shown, then the page closes.
        TTAdManagerHolder.sInit = false;
        // The ByteDance page finishes during setup because its SDK reads as not started, and it
        // requests the Tencent page next.
        assertTrue(fixture.start(SplashJrttActivity.class, jrtt).isFinishing());
        SplashTencentActivity tencent = fixture.start(SplashTencentActivity.class, next(SplashTencentActivity.class));
        waitFor(tencent::isFinishing);
        assertTrue(request.isFinishing());
    }

    /** The caller's extras: load only waits for 展示广告; without the demo list the page still closes, with no callback. */
    @Test
    public void tencentOpeningAdLoadOnlyAndWithoutDemoList() throws Exception {
        // 0 is the value the fixture uses for an app started from its launcher, so the splash page
        // does not restart the app.
        RequestApplication.sCount.set(0);
        boolean[] ended = new boolean[1];
        // The flag records whether the opening-ad flow reports its end through CoopenHelper's
        // listener.
        CoopenHelper.create().mListener = () -> ended[0] = true;
        SplashTencentActivity loadOnly = fixture.start(SplashTencentActivity.class,
                new Intent(fixture.app, SplashTencentActivity.class).putExtra("load_ad_only", true));
        // The button becoming enabled shows the load has finished; the container stays empty until
        // the click.
        waitFor(loadOnly.loadAdOnlyDisplayButton::isEnabled);
        assertEquals(0, loadOnly.container.getChildCount());
        loadOnly.loadAdOnlyDisplayButton.performClick();
        assertEquals(1, loadOnly.container.getChildCount());
        waitFor(loadOnly::isFinishing);
        assertTrue(ended[0]);

        ended[0] = false;
        CoopenHelper.create().mListener = () -> ended[0] = true;
        SplashTencentActivity plain = fixture.start(SplashTencentActivity.class,
                new Intent(fixture.app, SplashTencentActivity.class).putExtra("need_start_demo_list", false));
        waitFor(plain::isFinishing);
        assertFalse(ended[0]);
    }

    @Test
    public void feedAdsAlternateNetworksInDialogsAndFillTheAboutTab() throws Exception {
        fixture.start(StartActivity.class, null);
        ADHelper.init(fixture.app, AdConfig.getAdParams());
        MainActivity main = fixture.start(MainActivity.class, null);

        ExitDialog exit = new ExitDialog(main, null);
        exit.show();
        waitFor(() -> exit.binding.flAd.getChildCount() == 1);
        // The first dialog's feed ad is not Tencent's view and the second's is, which shows the
        // two networks taking turns across dialogs.
        assertFalse(exit.binding.flAd.getChildAt(0) instanceof NativeExpressADView);
        GeneralDialog general = new GeneralDialog(main, "", null);
        general.show();
        waitFor(() -> general.binding.flAd.getChildCount() == 1);
        assertTrue(general.binding.flAd.getChildAt(0) instanceof NativeExpressADView);

        // ByteDance switched off: its turn goes to Tencent.
        AD.close(AD.STATUS_JRTT_OFF_SINGLE);
        GeneralDialog third = new GeneralDialog(main, "", null);
        third.show();
        waitFor(() -> third.binding.flAd.getChildCount() == 1);
        assertTrue(third.binding.flAd.getChildAt(0) instanceof NativeExpressADView);

        // The About tab asks for a left-image feed ad with 12 dp margins.
        AboutFragment about = (AboutFragment) main.fragments.get(3);
        about.setUserVisibleHint(true);
        waitFor(() -> about.binding.flAd.getChildCount() == 1);
        View ad = about.binding.flAd.getChildAt(0);
        // The margin is 12 dp rounded to whole pixels: at density 2.0, 12 × 2.0 + 0.5 = 24.5,
        // which the cast truncates to 24.
        assertEquals((int) (12 * main.getResources().getDisplayMetrics().density + 0.5f),
                ((ViewGroup.MarginLayoutParams) ad.getLayoutParams()).leftMargin);
        // AD is switched statically, so ByteDance is reopened here to keep the switch from
        // carrying into later tests.
        AD.open(AD.STATUS_JRTT_OFF_SINGLE);
    }
}
