/*
 * Initialises the ad library with the app's parameters, then shows the interstitial twice on one
 * activity. The two calls take different display paths: the first adds a view to the content frame
 * and the second opens a dialog. The stored SCREEN value goes from 2 to 1 between them.
 */
package com.by.zhangying.adhelper.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import app.util.AdConfig;
import app.util.StorageFixture;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.AD;
import com.midenix.ms.ui.activity.InstructionsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The interstitial ad after the library's init: ByteDance and Tencent in turn (order 1). */
@RunWith(RobolectricTestRunner.class)
public class ScreenHelperTest {

    private final StorageFixture fixture = new StorageFixture();

    public ScreenHelperTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    @Test
    public void interstitialAlternatesByteDanceAndTencent() throws Exception {
        ADHelper.init(fixture.app, AdConfig.getAdParams());
        Activity page = fixture.start(InstructionsActivity.class, null);
        ViewGroup content = page.findViewById(android.R.id.content);
        // Child count before the first ad, so the added view can be detected.
        int views = content.getChildCount();

        ScreenHelper.create().showScreenAD(page, 300, 400);
        // Showing is posted to the main looper; idle() runs it before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(views + 1, content.getChildCount());
        // After the first show SCREEN holds 2, and the next call takes the other path and sets it
        // to 1.
        assertEquals(2, AD.getShareValue(AD.SCREEN));

        ScreenHelper.create().showScreenAD(page, 300, 400);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, AD.getShareValue(AD.SCREEN));
    }
}
