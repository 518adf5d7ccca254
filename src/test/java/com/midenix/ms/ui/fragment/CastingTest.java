/*
 * Exercises screen casting from the local tab, the other-devices screen, a folder's details and
 * the online tab. Renderers come from the cast.renderers system property as comma-separated names,
 * e.g. "TV,Bedroom" gives two devices. open sets the property before MainActivity starts, search
 * lists the renderers, and tapRow connects to one. The cast tests then cast a gallery video, a
 * hidden copy or a typed link and stop it. The connected device is kept in static AdConfig fields,
 * so the constructor clears them and the After method clears the property. Time moves only when
 * the main looper is idled.
 */
package com.midenix.ms.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ConnectStatusDialog;
import app.dialog.GeneralDialog;
import app.ttttttt.R;
import app.util.AdConfig;
import app.util.SettingsStore;
import app.util.StorageFixture;

import com.midenix.ms.ui.activity.ConnectElseDeviceActivity;
import com.midenix.ms.ui.activity.FolderDetailsActivity;
import com.midenix.ms.ui.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Casting jobs through the local and online tabs, with renderers named by "cast.renderers". */
@RunWith(RobolectricTestRunner.class)
public class CastingTest {
    /**
     * A fresh fixture per test instance, closed in the After method.
     */
    private final StorageFixture fixture = new StorageFixture();
    private MainActivity main;
    private LocalVideoFragment local;

    public CastingTest() throws Exception {
        // Shared storage as a device has it (Environment.isExternalStorageManager reads its dirs).
        ShadowEnvironment.addExternalDir("emulated");
        // Cleared so that no device chosen in an earlier test is still set when this one starts.
        AdConfig.deviceInfo = null;
        AdConfig.deviceList = null;
    }

    @After
    public void close() {
        // Cleared so a later test that calls open(null) sees no renderers.
        System.clearProperty("cast.renderers");
        fixture.close();
    }

    private void open(String renderers) {
        // A null argument leaves the property unset, which the no-renderer test relies on.
        if (renderers != null) {
            System.setProperty("cast.renderers", renderers);
        }
        main = fixture.start(MainActivity.class, null);
        // Runs work the start posted before the fragment is read.
        idle();
        local = (LocalVideoFragment) main.fragments.get(0);
    }

    private static void idle() {
        // Runs only the tasks that are already due, without moving the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(long millis) {
        // Advances the looper clock by millis and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ListView search() {
        local.binding.ivSearchDevice.performClick();
        idle();
        // Makes the ListView build its rows from the adapter, so getCount and
        // findItemContainingText see them.
        shadowOf(local.binding.lvDevice).populateItems();
        return local.binding.lvDevice;
    }

    private static void tapRow(ListView list, int position, long delay) {
        // The connecting toast is checked right away. The clock then moves delay plus 100 ms, e.g.
        // 1600 ms for a 1500 ms delay, so work scheduled at the delay has run. The rows are
        // rebuilt afterwards so the new icon is shown.
        shadowOf(list).performItemClick(position);
        assertEquals("正在连接设备！", ShadowToast.getTextOfLatestToast());
        waitFor(delay + 100);
        shadowOf(list).populateItems();
    }

    /** Whether the row shows the connected icon. */
    private static boolean marked(ListView list, int position) {
        // Builds a fresh row view from the adapter and compares the drawable resource of
        // R.id.hfnkfi with R.drawable.mbmqgx.
        ImageView icon = list.getAdapter().getView(position, null, list).findViewById(R.id.hfnkfi);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.mbmqgx;
    }

    @Test
    public void searchShowsTheRenderersByName() {
        open("Living room,Bedroom");
        ListView list = search();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, local.binding.llNoDevice.getVisibility());
        assertEquals(2, list.getCount());
        assertNotNull(shadowOf(list).findItemContainingText("Living room"));
        assertNotNull(shadowOf(list).findItemContainingText("Bedroom"));
        // A search also stores true under searchKey.
        assertTrue(SettingsStore.getInstance().getBoolean(AdConfig.searchKey, false));
    }

    @Test
    public void refreshFindsTheRenderersNowThere() {
        open("TV");
        ListView list = search();
        // The property changes after the first search, so only the refresh can find Kitchen. 1600
        // ms lets it finish.
        System.setProperty("cast.renderers", "TV,Kitchen");
        local.binding.ivRefresh.performClick();
        waitFor(1600);
        assertEquals(2, list.getCount());
        assertTrue(local.binding.llNoDevice.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, local.binding.ivRefresh.getVisibility());
        assertEquals("正在搜索中！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectShowsTheStatusAndMarksOnlyTheConnectedRow() {
        open("TV,Bedroom");
        ListView list = search();
        tapRow(list, 0, 1500);
        // assertSame requires the connected device to be the very list item object, not an equal
        // copy.
        assertSame(list.getItemAtPosition(0), AdConfig.deviceInfo);
        assertEquals(View.VISIBLE, local.binding.tvUsed.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectStatusDialog);
        assertTrue(marked(list, 0));
        // Connecting to the second row moves the mark off the first.
        tapRow(list, 1, 1500);
        assertTrue(marked(list, 1));
        assertFalse(marked(list, 0));
    }

    @Test
    public void aDeviceConnectedFromConnectElseTakesTheLaterCasts() {
        open("TV,Bedroom");
        ListView list = search();
        local.binding.ivConnectElse.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectElseDeviceActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ConnectElseDeviceActivity> other = Robolectric.buildActivity(ConnectElseDeviceActivity.class, started).setup();
        ListView otherList = other.get().binding.lvDevice;
        // A third renderer is added so the refresh on the other-devices screen lists three.
        System.setProperty("cast.renderers", "TV,Bedroom,Kitchen");
        other.get().binding.ivRefresh.performClick();
        waitFor(1600);
        shadowOf(otherList).populateItems();
        assertEquals(3, otherList.getCount());
        tapRow(otherList, 1, 2000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectStatusDialog);
        assertTrue(marked(otherList, 1));
        assertSame(otherList.getItemAtPosition(1), AdConfig.deviceInfo);
        // The main tab's rebuilt list marks the same row, since both lists read the one device
        // held in AdConfig.
        shadowOf(list).populateItems();
        assertTrue(marked(list, 1));
        // After that screen is destroyed, a link cast from the online tab still succeeds through
        // the device picked there.
        other.pause().stop().destroy();
        castLink("http://127.0.0.1:18631/clip.mp4");
        assertEquals("投屏成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void castALocalVideoAndStop() throws Exception {
        fixture.video("clip.mp4");
        open("TV");
        tapRow(search(), 0, 1500);
        // Set by hand so tapping the local-video tab loads the list.
        SettingsStore.getInstance().putBoolean(AdConfig.grantKey, true);
        local.binding.tvLocalVideo.performClick();
        castAndStop(local.binding.rvData);
    }

    private static void castAndStop(RecyclerView videos) throws InterruptedException {
        // Waits for at least one row. R.id.ivzvg8 casts, and afterwards R.id.invvfc on the
        // re-fetched row must be visible and stop the cast.
        StorageFixture.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 0);
        StorageFixture.click(StorageFixture.row(videos, 0), R.id.ivzvg8);
        assertEquals("投屏成功！", ShadowToast.getTextOfLatestToast());
        View stop = StorageFixture.row(videos, 0).findViewById(R.id.invvfc);
        assertEquals(View.VISIBLE, stop.getVisibility());
        StorageFixture.click(StorageFixture.row(videos, 0), R.id.invvfc);
        assertEquals("取消投屏成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void castAPrivateVideoAndStop() throws Exception {
        open("TV");
        tapRow(search(), 0, 1500);
        // A temporary directory stands in for the folder; one file with the jpx suffix gives the
        // details screen one row.
        File folder = Files.createTempDirectory("folder").toFile();
        StorageFixture.file(folder, "clip.mp4jpx", "video");
        Intent intent = new Intent(main, FolderDetailsActivity.class).putExtra("path", folder.getPath()).putExtra("title", "folder");
        castAndStop(fixture.start(FolderDetailsActivity.class, intent).binding.rvVideo);
    }

    private OnlineVideoFragment castLink(String url) {
        OnlineVideoFragment online = (OnlineVideoFragment) main.fragments.get(2);
        online.binding.etInputUrl.setText(url);
        online.binding.ivProjectionScreen.performClick();
        idle();
        return online;
    }

    @Test
    public void castALinkFromTheOnlineTabAndCancel() {
        open("TV");
        tapRow(search(), 0, 1500);
        // An https link casts the same way as the http links in the other tests.
        OnlineVideoFragment online = castLink("https://127.0.0.1:18631/clip.mp4");
        assertEquals("投屏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, online.binding.ivCancel.getVisibility());
        online.binding.ivCancel.performClick();
        idle();
        assertEquals("取消投屏成功!", ShadowToast.getTextOfLatestToast());
        // After cancelling, the cast button is back and the cancel button is gone.
        assertEquals(View.VISIBLE, online.binding.ivProjectionScreen.getVisibility());
        assertEquals(View.GONE, online.binding.ivCancel.getVisibility());
    }

    @Test
    public void withNoRendererTheSearchAndRefreshFindNone() {
        open(null);
        ListView list = search();
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, local.binding.llNoDevice.getVisibility());
        local.binding.ivRefresh.performClick();
        waitFor(1600);
        assertEquals("未搜索到投屏设备！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, local.binding.llNoDevice.getVisibility());
        // A refresh that finds nothing hides ivRefresh and keeps the no-device panel.
        assertEquals(View.GONE, local.binding.ivRefresh.getVisibility());
    }

    @Test
    public void castingWithNoDeviceConnectedSaysSo() {
        open("TV");
        search();
        // Searched but never connected, so casting reports that no device is connected.
        castLink("http://127.0.0.1:18631/clip.mp4");
        assertEquals("无设备连接！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingConnectElseRightAfterATapShowsNoStatusLater() {
        open("TV,Bedroom");
        search();
        local.binding.ivConnectElse.performClick();
        ActivityController<ConnectElseDeviceActivity> other =
                Robolectric.buildActivity(ConnectElseDeviceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The tap schedules the status dialog. Destroying the screen before 2100 ms pass means the
        // dialog must not appear afterwards.
        shadowOf(other.get().binding.lvDevice).performItemClick(0);
        idle();
        other.pause().stop().destroy();
        waitFor(2100);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConnectStatusDialog);
    }

    @Test
    public void theCastRowKeepsItsStopButtonWhenAnotherRowIsDeleted() throws Exception {
        fixture.video("a.mp4");
        fixture.video("b.mp4");
        open("TV");
        tapRow(search(), 0, 1500);
        SettingsStore.getInstance().putBoolean(AdConfig.grantKey, true);
        local.binding.tvLocalVideo.performClick();
        castThenDeleteTheOther(local.binding.rvData);
        File folder = Files.createTempDirectory("folder").toFile();
        StorageFixture.file(folder, "a.mp4jpx", "video");
        StorageFixture.file(folder, "b.mp4jpx", "video");
        Intent intent = new Intent(main, FolderDetailsActivity.class).putExtra("path", folder.getPath()).putExtra("title", "folder");
        castThenDeleteTheOther(fixture.start(FolderDetailsActivity.class, intent).binding.rvVideo);
    }

    /** Casts row 0, deletes row 1 (the list rebinds), then stops from row 0. */
    private static void castThenDeleteTheOther(RecyclerView videos) throws InterruptedException {
        // Waits for exactly two rows. Row 0 is cast first, then row 1 is deleted through
        // R.id.irhbfm and its GeneralDialog.
        StorageFixture.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2);
        StorageFixture.click(StorageFixture.row(videos, 0), R.id.ivzvg8);
        StorageFixture.click(StorageFixture.row(videos, 1), R.id.irhbfm);
        ((GeneralDialog) ShadowDialog.getLatestDialog()).binding.ivYes.performClick();
        // Row 0 is fetched again after the list rebinds. Its cast button stays gone and its stop
        // button still cancels the cast.
        View row = StorageFixture.row(videos, 0);
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals(View.GONE, row.findViewById(R.id.ivzvg8).getVisibility());
        StorageFixture.click(row, R.id.invvfc);
        assertEquals("取消投屏成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultsArrivingAfterTheScreenIsLeftShowNothing() {
        open("TV");
        // The row is tapped without waiting, so the connection is still pending when the link is
        // cast.
        shadowOf(search()).performItemClick(0);
        idle();
        OnlineVideoFragment online = (OnlineVideoFragment) main.fragments.get(2);
        online.binding.etInputUrl.setText("http://127.0.0.1:18631/clip.mp4");
        online.binding.ivProjectionScreen.performClick();
        // Left with the connect dialog still 1.5 s off and the cast result on its way.
        fixture.started.get(0).pause().stop().destroy();
        waitFor(1600);
        // Only the connecting toast ever appeared, and no dialog was recorded after the screen was
        // left.
        assertEquals("正在连接设备！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
