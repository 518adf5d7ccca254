/*
 * Checks the first launch. StartActivity shows a PrivacyDialog whose text carries exactly two
 * clickable spans. Agreeing closes the dialog, stores false under firstStartKey and finishes the
 * activity. The test then starts each screen the app asks for in turn, until GuideActivity appears
 * with three pages. nextStarted advances the main looper in steps, because the launcher's requests
 * and timers only progress while it is idled.
 */
package com.midenix.ms.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import app.dialog.PrivacyDialog;
import app.util.AdConfig;
import app.util.SettingsStore;
import app.util.StorageFixture;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first start: the privacy dialog, then the launcher on to the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * A fresh fixture for this test, closed in the After method.
     */
    private final StorageFixture fixture = new StorageFixture();

    public StartActivityTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    /** The activity the app asks for next, waiting while requests and timers run. */
    private Intent nextStarted() throws InterruptedException {
        // Up to 100 rounds, each idling 100 ms of looper time and then sleeping 20 ms of real time
        // so background work can post. That is at most 10 s of looper time. Returns null if
        // nothing was started.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(fixture.app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void agreeingToThePrivacyDialogMovesOnToTheGuide() throws Exception {
        StartActivity start = fixture.start(StartActivity.class, null);
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) dialog.binding.tvDialogContent.getText();
        // Exactly two clickable spans must exist. Each one's covered text is cut out with its span
        // start and end and compared with a literal.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        dialog.binding.ivAgree.performClick();
        assertFalse(dialog.isShowing());
        // getBoolean is given true as its default, so reading false here proves agreeing stored
        // the flag.
        assertFalse(SettingsStore.getInstance().getBoolean(AdConfig.firstStartKey, true));
        assertTrue(start.isFinishing());

        // The launcher asks for the ad switch and shows the opening ad; on a first run the guide follows.
        Intent intent = nextStarted();
        // Every screen started before the guide is itself started, so it can start the next one.
        // The loop stops after four hops or on a null intent, and a null then fails the
        // assertNotNull.
        for (int hop = 0; hop < 4 && intent != null
                && !intent.getComponent().getClassName().equals(GuideActivity.class.getName()); hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            fixture.start(type, intent);
            intent = nextStarted();
        }
        assertNotNull(intent);
        GuideActivity guide = fixture.start(GuideActivity.class, intent);
        // The guide's pager must hold three pages.
        assertEquals(3, guide.viewPager.getAdapter().getCount());
    }
}
