/*
 * Drives the private-folder details screen under Robolectric against real files and a real
 * gallery. Each test seeds hidden copies with hide, starts the activity on the folder with open,
 * then taps the select, import, export, delete, move, rename and play controls, and checks both
 * the views and what ends up on disk. The static FolderDetailsActivity.selectedVideos list is read
 * directly to see what select mode has picked. Every test gets its own fixture and folder, and the
 * fixture is closed after it.
 */
package com.midenix.ms.ui.activity;

import static app.util.StorageFixture.click;
import static app.util.StorageFixture.row;
import static app.util.StorageFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.dialog.GeneralDialog;
import app.dialog.MoveFileDialog;
import app.dialog.RenameDialog;
import app.ttttttt.R;
import app.util.FileUtil;
import app.util.SettingsStore;
import app.util.StorageFixture;
import app.util.StoragePath;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One private folder's screen, on hidden copies made as the video chooser makes them. */
@RunWith(RobolectricTestRunner.class)
public class FolderDetailsActivityTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh fixture and a
     * fresh folder.
     */
    private final StorageFixture fixture = new StorageFixture();
    /**
     * Made through the app's own path helper, so it is one of the folders the move dialog lists
     * later. The returned path is the prefix of every hidden copy below.
     */
    private final String folder = StoragePath.createFolder(fixture.app, "默认文件夹");
    /**
     * Assigned by open; tests read its bindings and lists after that.
     */
    private FolderDetailsActivity details;

    /**
     * Declared with throws only because the field initializers above may throw checked exceptions,
     * and Java passes those through the constructor.
     */
    public FolderDetailsActivityTest() throws Exception {
    }

    @After
    public void close() {
        // Runs after every test, including failed ones, so the fixture's state is released either
        // way.
        fixture.close();
    }

    /** A gallery video hidden in the folder: its "jpx" copy plus its stored original path. */
    private File hide(String name) throws Exception {
        // The gallery entry is made first so there is a real original path to record.
        File original = fixture.video(name);
        // Keyed by the bare file name, e.g. "clip.mp4" maps to the gallery path. The export tests
        // rely on this record to put the file back.
        SettingsStore.getInstance().putString(name, original.getPath());
        // The hidden copy is the name with "jpx" appended, e.g. clip.mp4 becomes
        // folder/clip.mp4jpx. The original stays where it is until a test deletes it.
        FileUtil.copyFile(original.getPath(), folder + "/" + name + "jpx");
        return original;
    }

    private void open(int count) throws Exception {
        // Granted before the activity starts, because the folder is scanned when the screen
        // starts.
        fixture.grantStorage();
        details = fixture.start(FolderDetailsActivity.class,
                new Intent().putExtra("path", folder).putExtra("title", "默认文件夹"));
        // Loading is asynchronous, so this polls until the adapter exists and the list holds
        // exactly count entries.
        waitFor(() -> details.adapter != null && details.videos.size() == count);
    }

    private void select(int position) {
        // tvFinish in the title bar toggles select mode. The next tap, on the row's R.id.fufrfe
        // view, adds that row to selectedVideos.
        details.binding.titleBar.binding.tvFinish.performClick();
        click(row(details.binding.rvVideo, position), R.id.fufrfe);
    }

    @Test
    public void selectModeShowsTheToolsAndLeavingItClearsTheSelection() throws Exception {
        hide("clip.mp4");
        open(1);

        select(0);
        // The tools bar shows only in select mode.
        assertEquals(View.VISIBLE, details.binding.llTools.getVisibility());
        assertEquals(1, FolderDetailsActivity.selectedVideos.size());
        // The rows keep their actions while selecting.
        click(row(details.binding.rvVideo, 0), R.id.irhbfm);
        // R.id.irhbfm still opens a GeneralDialog while rows are selectable.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GeneralDialog);
        // A second tap on tvFinish leaves select mode, hiding llTools and emptying the shared
        // selection.
        details.binding.titleBar.binding.tvFinish.performClick();
        assertEquals(View.GONE, details.binding.llTools.getVisibility());
        assertTrue(FolderDetailsActivity.selectedVideos.isEmpty());

        // Back in and out again before the rescan ran: two rescans overlap, the video stays listed once.
        details.binding.titleBar.binding.tvFinish.performClick();
        details.binding.titleBar.binding.tvFinish.performClick();
        // The sleep lets both rescans start. The wait then polls until neither message code 0 nor
        // 1 is queued on the activity's handler. A count of one shows that the overlapping rescans
        // did not list the video twice.
        Thread.sleep(300);
        waitFor(() -> !details.handler.hasMessages(0) && !details.handler.hasMessages(1));
        assertEquals(1, details.videos.size());
    }

    @Test
    public void importOpensTheVideoChooserAndItsResultRescansAnEmptyFolder() throws Exception {
        // Opened on an empty folder.
        open(0);
        // With no videos, select mode is refused and the expected toast is shown instead.
        details.binding.titleBar.binding.tvFinish.performClick();
        assertEquals("请先导入视频！", ShadowToast.getTextOfLatestToast());

        // ivImport starts ChooseVideoActivity for a result and passes the folder path along.
        details.binding.ivImport.performClick();
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(ChooseVideoActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(folder, request.intent.getStringExtra("path"));
        // The copy appears only while the chooser is out, so only the rescan triggered by the
        // result can find it.
        hide("clip.mp4");
        // The result comes back with code 501 and the request intent as its data. The wait then
        // needs the new copy listed.
        shadowOf(details).receiveResult(request.intent, 501, request.intent);
        waitFor(() -> details.videos.size() == 1);
    }

    @Test
    public void exportMovesTheHiddenCopyBackToTheOriginalPathAndListsItAgain() throws Exception {
        File original = hide("clip.mp4");
        // The original file and every gallery video row are removed first. The later checks can
        // then pass only if export recreated the file and registered it again.
        original.delete();
        fixture.app.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null);
        open(1);

        select(0);
        // Export asks for confirmation through a GeneralDialog. Its ivYes runs the export.
        details.binding.ivExport.performClick();
        ((GeneralDialog) ShadowDialog.getLatestDialog()).binding.ivYes.performClick();

        assertTrue(original.exists());
        assertFalse(new File(folder, "clip.mp4jpx").exists());
        assertTrue(fixture.videoNames().contains("clip.mp4"));
        assertEquals("导出成功！", ShadowToast.getTextOfLatestToast());
        // The empty-state view is shown once the folder holds nothing.
        assertEquals(View.VISIBLE, details.binding.ivEmptyShow.getVisibility());
    }

    @Test
    public void deleteRemovesTheSelectedVideos() throws Exception {
        hide("a.mp4");
        hide("b.mp4");
        open(2);

        select(0);
        // The path is saved before confirming, so the check below does not depend on the selection
        // afterwards.
        String chosen = FolderDetailsActivity.selectedVideos.get(0).getPath();
        details.binding.ivDelete.performClick();
        ((GeneralDialog) ShadowDialog.getLatestDialog()).binding.ivYes.performClick();

        assertFalse(new File(chosen).exists());
        assertEquals(1, details.videos.size());
        // Exactly one file remains in the folder, so only the selected copy was removed.
        assertEquals(1, new File(folder).list().length);
    }

    /** Picks the move dialog's entry for the target folder and confirms. */
    private void moveTo(String target) throws Exception {
        details.binding.ivMove.performClick();
        MoveFileDialog dialog = (MoveFileDialog) ShadowDialog.getLatestDialog();
        // rlHint shows the folder list, which loads asynchronously. With the test's two folders,
        // the wait ends at two entries.
        dialog.binding.rlHint.performClick();
        waitFor(() -> dialog.folders.size() == 2);
        // Taps R.id.wbmgh0 on the row whose folder path equals target. If no row matches, nothing
        // is picked and the confirm still runs.
        for (int i = 0; i < dialog.folders.size(); i++) {
            if (dialog.folders.get(i).getFolderPath().equals(target)) {
                click(row(dialog.binding.rvPath, i), R.id.wbmgh0);
            }
        }
        dialog.binding.ivYes.performClick();
    }

    @Test
    public void moveTakesTheVideoToAnotherFolderButNotIntoItsOwn() throws Exception {
        hide("clip.mp4");
        String other = StoragePath.createFolder(fixture.app, "其他");
        open(1);

        select(0);
        // Moving into the folder the video already sits in is refused with a toast, and the list
        // keeps its one entry.
        moveTo(folder);
        assertEquals("不能移动到原目录！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, details.videos.size());

        // Moving to the other folder moves the file itself, and this screen's list becomes empty.
        moveTo(other);
        assertTrue(new File(other, "clip.mp4jpx").exists());
        assertFalse(new File(folder, "clip.mp4jpx").exists());
        assertEquals(0, details.videos.size());
    }

    @Test
    public void renameKeepsTheHiddenSuffixAndExportStillFindsTheOriginalFolder() throws Exception {
        File original = hide("clip.mp4");
        open(1);

        // R.id.vvmfga on the row opens a RenameDialog.
        click(row(details.binding.rvVideo, 0), R.id.vvmfga);
        RenameDialog dialog = (RenameDialog) ShadowDialog.getLatestDialog();
        // Only the base name is typed. The list then shows trip.mp4jpx, so the extension and the
        // hidden suffix are kept.
        dialog.binding.etRename.setText("trip");
        dialog.binding.ivYes.performClick();
        assertEquals("重命名成功！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> details.videos.size() == 1 && details.videos.get(0).getName().equals("trip.mp4jpx"));

        select(0);
        details.binding.ivExport.performClick();
        ((GeneralDialog) ShadowDialog.getLatestDialog()).binding.ivYes.performClick();
        // Export now restores trip.mp4 into the directory the original clip.mp4 came from.
        assertTrue(new File(original.getParent(), "trip.mp4").exists());
    }

    @Test
    public void thumbnailPlaysTheVideoUnderItsShownName() throws Exception {
        hide("clip.mp4");
        open(1);

        // Tapping R.id.ycyijl starts VideoShowActivity with the hidden copy's full path.
        click(row(details.binding.rvVideo, 0), R.id.ycyijl);
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(folder + "/clip.mp4jpx", play.getStringExtra("path"));
        // The player is really started from that intent, and it shows the name without the jpx
        // suffix.
        VideoShowActivity player = fixture.start(VideoShowActivity.class, play);
        assertEquals("clip.mp4", player.videoName);
    }
}
