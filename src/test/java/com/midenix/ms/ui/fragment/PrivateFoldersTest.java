/*
 * Exercises the private tab's folder grid end to end under Robolectric. Each test makes folders
 * under the storage root, then calls open, which grants storage, starts MainActivity and keeps the
 * private fragment in tab. It waits for the background scan, then clicks views inside grid rows by
 * id and checks the intents, dialogs, toasts, files and settings that result. The helpers
 * folderNames, folder and waitForFolders all read tab, so open must run before any of them. main,
 * tab and the per-test fixture are the only state the steps share.
 */
package com.midenix.ms.ui.fragment;

import static app.util.StorageFixture.click;
import static app.util.StorageFixture.row;
import static app.util.StorageFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.adapter.FolderAdapter;
import app.dialog.GeneralDialog;
import app.dialog.InputPwdDialog;
import app.dialog.RenameDialog;
import app.ttttttt.R;
import app.model.FolderChangedEvent;
import app.util.AdConfig;
import app.util.SettingsStore;
import app.util.StorageFixture;
import app.util.StoragePath;

import com.midenix.ms.entity.Folder;
import com.midenix.ms.ui.activity.AddFolderActivity;
import com.midenix.ms.ui.activity.ChoosePictureActivity;
import com.midenix.ms.ui.activity.ChooseVideoActivity;
import com.midenix.ms.ui.activity.FolderDetailsActivity;
import com.midenix.ms.ui.activity.MainActivity;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The private tab's folder grid, from the main screen, on folders made under the storage root. */
@RunWith(RobolectricTestRunner.class)
public class PrivateFoldersTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own fixture; close releases
     * it after that test.
     */
    private final StorageFixture fixture = new StorageFixture();
    /**
     * The same root the fragment scans, so expected "path" extras and on-disk checks are built
     * from it.
     */
    private final File root = new File(StoragePath.getRootPath(fixture.app));
    private MainActivity main;
    private PrivateVideoFragment tab;

    /**
     * Every constructor must declare the checked exceptions that field initializers can throw;
     * this one does so for the two fields above.
     */
    public PrivateFoldersTest() throws Exception {
    }

    @After
    public void close() {
        // Runs after each test, whether it passed or failed.
        fixture.close();
    }

    /**
     * Folders are made before the activity starts, so the first scan already sees them; with no
     * names the root starts empty.
     */
    private void open(String... names) throws Exception {
        for (String name : names) {
            StoragePath.createFolder(fixture.app, name);
        }
        // Granted before start so the tab can scan when it is first shown, instead of showing its
        // grant prompt.
        fixture.grantStorage();
        main = fixture.start(MainActivity.class, null);
        // Index 1 of the main screen's page list is the private tab.
        tab = (PrivateVideoFragment) main.fragments.get(1);
        // Returns only after a scan has finished with at least one folder shown.
        waitFor(() -> !folderNames().isEmpty());
    }

    /** Names on the grid once a scan has ended (the add tile is last then). */
    private Set<String> folderNames() {
        // A sorted set, so comparisons ignore the order the scan lists folders in.
        Set<String> names = new TreeSet<>();
        int size = tab.folders.size();
        // Until the adapter exists and the list ends with the type-1 add tile, the scan is treated
        // as unfinished and no names are reported.
        if (tab.adapter == null || size == 0 || tab.folders.get(size - 1).getType() != 1) {
            return names;
        }
        for (Folder folder : tab.folders) {
            // Type 0 entries are folders; the add tile is skipped.
            if (folder.getType() == 0) {
                names.add(folder.getName());
            }
        }
        return names;
    }

    /**
     * Assumes list index i is grid position i; the AssertionError names the folder that is
     * missing.
     */
    private View folder(String name) {
        for (int i = 0; i < tab.folders.size(); i++) {
            if (name.equals(tab.folders.get(i).getName())) {
                return row(tab.binding.rvFolder, i);
            }
        }
        throw new AssertionError(name);
    }

    private void waitForFolders(String... names) throws Exception {
        // Waits for an exact match, so extra folders keep it waiting: after 旧 is deleted,
        // ("默认文件夹") matches only once 旧 has left the list.
        waitFor(() -> folderNames().equals(new TreeSet<>(java.util.Arrays.asList(names))));
    }

    @Test
    public void emptyRootGetsTheDefaultFolderWhichOpensWithoutPassword() throws Exception {
        // With an empty root and no stored password, the fragment creates the default folder
        // itself.
        open();
        waitForFolders("默认文件夹");

        click(folder("默认文件夹"), R.id.chlpfl);
        // No password is set, so the click starts the details screen at once.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(FolderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(new File(root, "默认文件夹").getPath(), details.getStringExtra("path"));
        assertEquals("默认文件夹", details.getStringExtra("title"));
    }

    @Test
    public void passwordGuardsEveryFolderAndAWrongOneIsRefused() throws Exception {
        // Stored before open so the tab sees a password from its first click.
        SettingsStore.getInstance().putString(AdConfig.passwordKey, "1234");
        open("默认文件夹", "私密");
        waitForFolders("默认文件夹", "私密");
        // Taken from the scanned list, because the test does not assume which folder the scan puts
        // second.
        String second = tab.folders.get(1).getName();

        click(folder(tab.folders.get(0).getName()), R.id.chlpfl);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputPwdDialog);
        // The dialog is shown and nothing starts until a password is accepted.
        assertNull(shadowOf(main).getNextStartedActivity());

        click(folder(second), R.id.chlpfl);
        InputPwdDialog dialog = (InputPwdDialog) ShadowDialog.getLatestDialog();
        dialog.binding.etInputPwd.setText("0000");
        dialog.binding.ivYes.performClick();
        // A wrong password gives only the toast; no screen is started.
        assertEquals("密码错误，请重试！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(folder(second), R.id.chlpfl);
        dialog = (InputPwdDialog) ShadowDialog.getLatestDialog();
        dialog.binding.etInputPwd.setText("1234");
        dialog.binding.ivYes.performClick();
        // The right password starts the details screen with that folder's path.
        assertEquals(new File(root, second).getPath(), shadowOf(main).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void coverIconOpensThePictureChooserAndTheChosenPictureBecomesTheCover() throws Exception {
        // Made before open so the chooser has a picture for its first row.
        File picture = fixture.picture("cover.png");
        open("默认文件夹");
        waitForFolders("默认文件夹");

        click(folder("默认文件夹"), R.id.zyoagd);
        // The cover icon starts the chooser for a result rather than a plain start.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChoosePictureActivity.class.getName(), request.intent.getComponent().getClassName());
        ChoosePictureActivity chooser = fixture.start(ChoosePictureActivity.class, request.intent);
        waitFor(() -> chooser.pictureAdapter != null);
        // Selects the first picture; cover.png is the only picture made here.
        row(chooser.binding.rvView, 0).findViewById(R.id.wbmgh0).performClick();
        chooser.binding.titleBar.binding.tvFinish.performClick();

        assertTrue(chooser.isFinishing());
        // Robolectric does not route a finished activity's result back by itself, so it is
        // replayed into main with the chooser's code and intent.
        shadowOf(main).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The non-empty check comes first so get(0) is never called on a list that a rescan has
        // just emptied.
        waitFor(() -> !folderNames().isEmpty() && picture.getPath().equals(tab.folders.get(0).getCoverPicturePath()));
    }

    @Test
    public void renameIconRenamesTheFolderWithItsCoverAndRefusesATakenName() throws Exception {
        open("默认文件夹", "ab");
        waitForFolders("默认文件夹", "ab");
        // Covers are stored in SettingsStore keyed by the folder's full path; this gives the old
        // name a cover before the rename.
        SettingsStore.getInstance().putString(new File(root, "默认文件夹").getPath(), "/cover.png");

        click(folder("默认文件夹"), R.id.vvmfga);
        RenameDialog dialog = (RenameDialog) ShadowDialog.getLatestDialog();
        dialog.binding.etRename.setText("a");
        dialog.binding.ivYes.performClick();
        // The grid must show "a" and no longer show 默认文件夹.
        waitForFolders("a", "ab");
        assertEquals("重命名成功！", ShadowToast.getTextOfLatestToast());
        // The cover went with the folder: a new folder under the old name has none.
        StoragePath.createFolder(fixture.app, "默认文件夹");
        // Message 0 on the tab's handler makes it rescan, which picks up the folder made on the
        // line above.
        tab.handler.sendEmptyMessage(0);
        waitForFolders("默认文件夹", "a", "ab");
        for (Folder folder : tab.folders) {
            if (folder.getType() == 0 && !folder.getName().equals("ab")) {
                // "a" must have kept the cover, and the new 默认文件夹 must have none (an empty path).
                assertEquals(folder.getName().equals("a") ? "/cover.png" : "", folder.getCoverPicturePath());
            }
        }

        // Renaming to a name already in use must be refused.
        click(folder("a"), R.id.vvmfga);
        dialog = (RenameDialog) ShadowDialog.getLatestDialog();
        dialog.binding.etRename.setText("ab");
        dialog.binding.ivYes.performClick();
        assertEquals("文件夹名已存在，请重新输入！", ShadowToast.getTextOfLatestToast());
        // The refused rename leaves "a" in place on disk.
        assertTrue(new File(root, "a").exists());
    }

    @Test
    public void deleteIconRemovesTheFolderWithItsVideosButNeverTheLastOne() throws Exception {
        // Makes the folder 旧, with one file in it, before the tab starts; the default folder is
        // made beside it.
        StorageFixture.file(new File(root, "旧"), "clip.mp4jpx", "x");
        open("默认文件夹");
        waitForFolders("默认文件夹", "旧");

        click(folder("旧"), R.id.uodzfn);
        ((GeneralDialog) ShadowDialog.getLatestDialog()).binding.ivYes.performClick();
        waitForFolders("默认文件夹");
        // The directory is gone from disk along with the file inside it.
        assertFalse(new File(root, "旧").exists());

        click(folder("默认文件夹"), R.id.uodzfn);
        // With one folder left, delete is refused by a toast and no dialog, and the directory
        // stays.
        assertEquals("只有一个文件夹，先创建一个吧！", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "默认文件夹").exists());
    }

    @Test
    public void addTileMakesAFolderWithTheFirstPasswordAndCoverThenOffersTheVideos() throws Exception {
        File picture = fixture.picture("cover.png");
        open("默认文件夹");
        waitForFolders("默认文件夹");

        // With one folder, the add tile is grid position 1.
        click(row(tab.binding.rvFolder, 1), R.id.pcbmf_);
        AddFolderActivity form = fixture.start(AddFolderActivity.class, shadowOf(main).getNextStartedActivity());
        // With no password stored yet, the form shows the password row.
        assertEquals(View.VISIBLE, form.binding.rlInputPwd.getVisibility());
        form.binding.etInputName.setText("旅行");
        form.binding.etInputPwd.setText("1234");
        form.binding.ivSetCover.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ChoosePictureActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Hands the form the picture path under coverPath directly, without running the chooser.
        shadowOf(form).receiveResult(pick.intent, 501, new Intent().putExtra("coverPath", picture.getPath()));
        form.binding.ivImport.performClick();

        String folder = new File(root, "旅行").getPath();
        assertTrue(new File(folder).isDirectory());
        // The password typed in the form becomes the stored password.
        assertEquals("1234", SettingsStore.getInstance().getString(AdConfig.passwordKey));
        Intent videos = shadowOf(form).getNextStartedActivity();
        assertEquals(ChooseVideoActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals(folder, videos.getStringExtra("path"));
        assertTrue(form.isFinishing());
        // The video chooser announces the new folder; the grid shows it with its cover.
        fixture.start(ChooseVideoActivity.class, videos);
        waitForFolders("默认文件夹", "旅行");
        // The list order is not assumed, so the test picks whichever of the two indexes holds 旅行.
        assertEquals(picture.getPath(), tab.folders.get(tab.folders.get(0).getName().equals("旅行") ? 0 : 1).getCoverPicturePath());
    }

    @Test
    public void aRecreatedViewAndAFolderChangeRescanIntoOneGrid() throws Exception {
        open("默认文件夹", "私密");
        waitForFolders("默认文件夹", "私密");
        // The adapter in use now; a rescan replaces it, which is what the wait below detects.
        FolderAdapter shown = tab.adapter;

        // The page's view is destroyed and made again (as on a back-stack return), which rescans,
        // and a folder change comes in at once: two rescans close together.
        FragmentManager fragments = main.getSupportFragmentManager();
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        EventBus.getDefault().post(new FolderChangedEvent());
        // At least one rescan has built a new adapter.
        waitFor(() -> tab.adapter != shown);
        // Gives the scan threads time to end; idling the main looper then runs whatever results
        // they posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Two folders plus the add tile make 3; if the two rescans added to one shared list, the
        // count would be higher, for example 5 or 6.
        assertEquals(3, tab.folders.size());
        assertEquals(3, tab.adapter.getItemCount());
        waitForFolders("默认文件夹", "私密");
    }
}
