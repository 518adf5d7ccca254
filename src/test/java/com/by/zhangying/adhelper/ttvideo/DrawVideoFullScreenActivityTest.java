/*
 * Checks that ADHelper.init with the app's ad params reaches the DP video init status, and that
 * the short-video screen then shows its draw fragment. It also checks the back key: the first
 * press keeps the page open, the second finishes it. The StorageFixture is closed after each test.
 */
package com.by.zhangying.adhelper.ttvideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.AdConfig;
import app.util.StorageFixture;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.AD;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The short-video screen, on the DP SDK that the library's init starts after ByteDance's. */
@RunWith(RobolectricTestRunner.class)
public class DrawVideoFullScreenActivityTest {

    private final StorageFixture fixture = new StorageFixture();

    public DrawVideoFullScreenActivityTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    @Test
    public void backRefreshesTheFeedAndASecondBackWithinThreeSecondsCloses() throws Exception {
        ADHelper.init(fixture.app, AdConfig.getAdParams());
        // Advances the main looper by 5 s so that init callbacks posted with delays have run
        // before the status is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(AD.isInitSuccess(AD.STATUS_JRTT_VIDEO_OFF));

        DrawVideoFullScreenActivity page = fixture.start(DrawVideoFullScreenActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.mDrawFragment.getView());
        // No clock time passes between the two presses, so the second one falls inside the
        // three-second window.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
