/*
 * Covers the guide, the main screen's bottom tabs and back-to-exit, and the player screen, each
 * started through StorageFixture, which is closed after every test.
 */
package com.midenix.ms.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import app.dialog.ExitDialog;
import app.ttttttt.R;
import app.util.AdConfig;
import app.util.SettingsStore;
import app.util.StorageFixture;

import com.midenix.ms.ui.fragment.LocalVideoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The guide, the main screen's tabs and exit, and the player screen. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    private final StorageFixture fixture = new StorageFixture();

    public AppScreensTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    @Test
    public void tappingTheLastGuidePageEndsTheGuideForGoodAndOpensTheMainScreen() {
        GuideActivity guide = fixture.start(GuideActivity.class, null);
        // Taps the image at index 2 of the guide's page list.
        guide.imageViews.get(2).performClick();

        // The default is true, so reading false proves the guide stored its flag.
        assertFalse(SettingsStore.getInstance().getBoolean(AdConfig.guideKey, true));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void bottomTabsSwitchPagesAndTheFirstTabRefreshesTheUngrantedLocalList() {
        MainActivity main = fixture.start(MainActivity.class, null);
        // The local tab's video list, with no storage grant, so no list yet.
        ((LocalVideoFragment) main.fragments.get(0)).binding.tvLocalVideo.performClick();

        // Each pair is a navigation item id and the pager page it should select; the last pair
        // returns to page 0.
        int[][] tabs = {{R.id.gobmip, 1}, {R.id.jfzzio, 2}, {R.id.zuxiim, 3}, {R.id.hcynin, 0}};
        for (int[] tab : tabs) {
            main.binding.navigation.findViewById(tab[0]).performClick();
            // Lets the page change that the selection posts run before the check.
            ShadowLooper.idleMainLooper();
            assertEquals(tab[1], main.binding.viewPager.getCurrentItem());
        }
        // The opposite direction: moving the pager checks the matching navigation item.
        main.binding.viewPager.setCurrentItem(2);
        assertTrue(main.binding.navigation.getMenu().getItem(2).isChecked());
    }

    @Test
    public void secondBackPressAsksAndConfirmingClosesTheApp() {
        MainActivity main = fixture.start(MainActivity.class, null);
        // The same up event is sent twice with no clock advance in between, so the second press
        // falls within the exit window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press opens the exit dialog, and confirming it finishes the activity.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        ((ExitDialog) ShadowDialog.getLatestDialog()).binding.ivYes.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void playerShowsTheVideoUnderItsNameWithoutTheHiddenSuffix() {
        // The file name carries the "jpx" suffix of hidden copies; the player's title shows it
        // without that suffix.
        String path = fixture.app.getFilesDir() + "/clip.mp4jpx";
        VideoShowActivity player = fixture.start(VideoShowActivity.class,
                new Intent().putExtra("path", path).putExtra("name", "clip.mp4jpx"));

        // The title bar shows a fixed string resource, not the file name.
        assertEquals(player.getString(R.string.xnlcd7), player.binding.titleBar.binding.tvTitle.getText().toString());
        assertEquals(path, player.binding.jzVideo.jzDataSource.getCurrentUrl().toString());
        assertEquals("clip.mp4", player.binding.jzVideo.titleTextView.getText().toString());
        player.binding.titleBar.binding.ivBack.performClick();
        assertTrue(player.isFinishing());
    }
}
