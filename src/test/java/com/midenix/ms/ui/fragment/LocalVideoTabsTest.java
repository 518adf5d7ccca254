/*
 * Checks the two sub-tab labels of the local tab on a fresh MainActivity. Device management is
 * selected at start. Tapping the local-video label swaps the visible panels, and tapping back
 * restores them. assertSelected checks the selected flag together with the text colour, so a label
 * cannot look selected without being selected.
 */
package com.midenix.ms.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ttttttt.R;
import app.util.StorageFixture;

import com.midenix.ms.databinding.FragmentLocalVideoBinding;
import com.midenix.ms.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two sub-tabs of the local tab, device management and local videos. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoTabsTest {

    /**
     * A fresh fixture for this test, closed in the After method.
     */
    private final StorageFixture fixture = new StorageFixture();

    public LocalVideoTabsTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    /** The selected label is drawn in the primary colour, the other one is not. */
    private static void assertSelected(android.widget.TextView on, android.widget.TextView off) {
        // The primary colour is resolved through the on label's context.
        int primary = on.getContext().getColor(R.color.primary);
        assertTrue(on.isSelected());
        assertFalse(off.isSelected());
        assertEquals(primary, on.getCurrentTextColor());
        // The other label only has to differ from primary; any other colour passes.
        assertNotEquals(primary, off.getCurrentTextColor());
    }

    @Test
    public void subTabTapsSwitchPanels() {
        MainActivity main = fixture.start(MainActivity.class, null);
        FragmentLocalVideoBinding local = ((LocalVideoFragment) main.fragments.get(0)).binding;
        assertSelected(local.tvDeviceManagement, local.tvLocalVideo);
        assertEquals(View.VISIBLE, local.llSearchDevice.getVisibility());
        assertEquals(View.GONE, local.rvData.getVisibility());

        local.tvLocalVideo.performClick();
        assertSelected(local.tvLocalVideo, local.tvDeviceManagement);
        assertEquals(View.VISIBLE, local.rvData.getVisibility());
        // The permission panel is shown, since this test never sets grantKey.
        assertEquals(View.VISIBLE, local.llGrantPermission.getVisibility());
        assertEquals(View.GONE, local.llSearchDevice.getVisibility());
        assertEquals(View.GONE, local.lvDevice.getVisibility());

        local.tvDeviceManagement.performClick();
        assertSelected(local.tvDeviceManagement, local.tvLocalVideo);
        assertEquals(View.VISIBLE, local.llSearchDevice.getVisibility());
        assertEquals(View.GONE, local.rvData.getVisibility());
        // Switching back also hides the permission panel, not just the video list.
        assertEquals(View.GONE, local.llGrantPermission.getVisibility());
    }
}
