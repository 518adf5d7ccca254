/*
 * Runs FileUtil against real files in Robolectric's storage. Each test gets a fresh
 * StorageFixture, which resets the shared singletons and sets up an in-memory media store, and
 * closes it after the test. The tests cover deleting a folder with nested contents, renaming a
 * folder onto a path that createFolder already made, and renaming a gallery video inside its
 * folder while keeping its extension and updating its media store entry. They also cover renaming
 * a private file while moving the stored original path to the new name's key.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The file rules the private folders and the local list rest on. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    private final StorageFixture fixture = new StorageFixture();
    /**
     * Field initializers run in order, so root is resolved only after the fixture has reset its
     * singletons.
     */
    private final File root = new File(StoragePath.getRootPath(fixture.app));

    public FileUtilTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    @Test
    public void deleteRemovesAFolderWithEverythingInIt() throws Exception {
        File folder = new File(root, "full");
        // The nested folder checks that deletion recurses rather than stopping at a non-empty
        // directory.
        StorageFixture.file(new File(folder, "inner"), "a.mp4jpx", "x");
        StorageFixture.file(folder, "b.mp4jpx", "y");

        assertTrue(FileUtil.deleteFile(folder.getPath()));
        assertFalse(folder.exists());
    }

    @Test
    public void folderRenameTakesTheFullTargetPathEvenWhenCreateFolderMadeIt() throws Exception {
        File old = StorageFixture.file(new File(root, "old"), "a.mp4jpx", "x").getParentFile();
        // createFolder makes the target folder here, so the rename has to succeed onto an existing
        // empty directory.
        String target = StoragePath.createFolder(fixture.app, "new");

        assertTrue(FileUtil.renameFile(old.getPath(), target));
        assertTrue(new File(target, "a.mp4jpx").exists());
        assertFalse(old.exists());
    }

    @Test
    public void galleryRenameKeepsFolderAndExtensionAndRenamesTheMediaStoreEntry() throws Exception {
        File video = fixture.video("holiday.mp4");
        fixture.video("taken.mp4");

        assertTrue(FileUtil.renameFile(fixture.app, video.getPath(), "beach"));
        assertTrue(new File(video.getParent(), "beach.mp4").exists());
        assertTrue(fixture.videoNames().contains("beach.mp4"));
        assertFalse(fixture.videoNames().contains("holiday.mp4"));
        // An existing name is refused rather than overwritten.
        assertFalse(FileUtil.renameFile(fixture.app, new File(video.getParent(), "beach.mp4").getPath(), "taken"));
        // The refused rename leaves both files in place, so the Movies folder still holds exactly
        // two entries.
        assertEquals(2, new File(video.getParent()).list().length);
    }

    @Test
    public void privateRenameMovesTheStoredOriginalPathToTheNewName() throws Exception {
        String original = Environment.getExternalStorageDirectory() + "/Movies/clip.mp4";
        File hidden = StorageFixture.file(new File(root, "f"), "clip.mp4jpx", "x");
        // The settings key is the file name without the private extension (clip.mp4 for
        // clip.mp4jpx). After the rename, the path moves to trip.mp4 and clip.mp4 reads as an
        // empty string.
        SettingsStore.getInstance().putString("clip.mp4", original);

        assertTrue(FileUtil.renameFile(fixture.app, hidden.getPath(), "trip", original));
        assertEquals(Collections.singletonList("trip.mp4jpx"), java.util.Arrays.asList(hidden.getParentFile().list()));
        assertEquals(original, SettingsStore.getInstance().getString("trip.mp4"));
        assertEquals("", SettingsStore.getInstance().getString("clip.mp4"));
    }
}
