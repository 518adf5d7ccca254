/*
 * Tests importing gallery videos into a folder made at construction. Picks show their order, can
 * be taken back out through the bottom strip, and stop at five. Confirming copies the picks in the
 * background as name+"jpx" files, stores each original path under its file name, and finishes with
 * result 501, or with RESULT_CANCELED and a toast when a copy fails.
 */
package com.midenix.ms.ui.activity;

import static app.util.StorageFixture.click;
import static app.util.StorageFixture.row;
import static app.util.StorageFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.ttttttt.R;
import app.util.SettingsStore;
import app.util.StorageFixture;
import app.util.StoragePath;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Choosing gallery videos and importing them into a private folder as hidden copies. */
@RunWith(RobolectricTestRunner.class)
public class ChooseVideoActivityTest {

    private final StorageFixture fixture = new StorageFixture();
    /**
     * Field initializers run in order, so the fixture exists before the folder is created in its
     * storage.
     */
    private final String folder = StoragePath.createFolder(fixture.app, "默认文件夹");
    private ChooseVideoActivity chooser;

    public ChooseVideoActivityTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    /**
     * Creates v0.mp4, v1.mp4 and so on, grants storage, passes the folder as the "path" extra and
     * waits until every video has loaded.
     */
    private void open(int videos) throws Exception {
        for (int i = 0; i < videos; i++) {
            fixture.video("v" + i + ".mp4");
        }
        fixture.grantStorage();
        chooser = fixture.start(ChooseVideoActivity.class, new Intent().putExtra("path", folder));
        waitFor(() -> chooser.videoAdapter != null && chooser.videos.size() == videos);
    }

    private void pick(int position) {
        // Grid and strip rows are tapped through the same child id.
        click(row(chooser.binding.rvView, position), R.id.wbmgh0);
    }

    @Test
    public void chosenVideosAreCopiedAsHiddenFilesKeyedToTheirOriginals() throws Exception {
        open(2);
        pick(0);
        pick(1);
        assertEquals("已选择2个视频", chooser.binding.tvCount.getText().toString());
        // Tapping a pick in the bottom strip takes it out again.
        click(row(chooser.binding.rvAddList, 0), R.id.wbmgh0);
        assertEquals("已选择1个视频", chooser.binding.tvCount.getText().toString());
        // Only one pick remains; its path is the source of the single copy expected below.
        String kept = chooser.selectedVideos.get(0).getPath();

        chooser.binding.ivConfirm.performClick();
        // The copy runs off the main thread, which the tap leaves at once.
        assertFalse(chooser.isFinishing());
        waitFor(chooser::isFinishing);
        String name = new File(kept).getName();
        // The folder then holds exactly one file: the source name plus "jpx".
        assertEquals("[" + name + "jpx]", java.util.Arrays.toString(new File(folder).list()));
        // The settings store keys the original path by the source file name, not by the hidden
        // name.
        assertEquals(kept, SettingsStore.getInstance().getString(name));
        // 501 is the result code for a successful import.
        assertEquals(501, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void atMostFiveVideosAreTakenAtOnce() throws Exception {
        open(6);
        for (int i = 0; i < 6; i++) {
            pick(i);
        }
        // The sixth pick is refused with a toast and the count stays at five.
        assertEquals("一次最多导入5个视频哦", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择5个视频", chooser.binding.tvCount.getText().toString());

        chooser.binding.ivConfirm.performClick();
        waitFor(chooser::isFinishing);
        // Only the five accepted picks are copied.
        assertEquals(5, new File(folder).list().length);
    }

    @Test
    public void aCopyThatFailsIsReportedAndNotReturnedAsAnImport() throws Exception {
        open(1);
        pick(0);
        // Deleting the source makes its copy fail.
        new File(chooser.selectedVideos.get(0).getPath()).delete();

        chooser.binding.ivConfirm.performClick();
        waitFor(chooser::isFinishing);
        assertEquals("导入失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
        // A failed copy leaves nothing in the folder.
        assertEquals(0, new File(folder).list().length);
    }

    /** The number on a grid row's check mark ("" when unchecked). */
    private String count(int position) {
        return ((TextView) row(chooser.binding.rvView, position).findViewById(R.id.jtnyyq)).getText().toString();
    }

    @Test
    public void eachPickShowsItsOwnPlaceInTheOrder() throws Exception {
        open(3);
        pick(2);
        pick(0);
        // Numbers follow pick order, not grid position: row 2, picked first, shows 1, and row 0
        // shows 2.
        assertEquals("1", count(2));
        assertEquals("2", count(0));
        assertEquals("", count(1));
        // Taking the first pick out of the strip moves the second one up.
        click(row(chooser.binding.rvAddList, 0), R.id.wbmgh0);
        assertEquals("1", count(0));
        assertEquals("", count(2));
    }
}
