/*
 * Runs one full cycle of VideoDatabase on a Robolectric context. Inserting a video creates
 * video.db with one row, updating by id through a new Video object changes the stored fields, and
 * deleting by path removes the row. Clearing the session before the load makes the checks read the
 * database instead of cached entities.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.midenix.ms.entity.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDatabaseTest {

    @Test
    public void insertUpdateAndDeleteARowInVideoDb() {
        Context context = ApplicationProvider.getApplicationContext();
        VideoDatabase database = new VideoDatabase(context);
        // The null first argument leaves the id to the database; insert returns it for the update
        // below.
        long id = database.insert(new Video(null, "/v/a.mp4jpx", "a.mp4", 1L, 2L, 3L, false, false, false));
        assertTrue(context.getDatabasePath("video.db").exists());
        assertEquals(1, database.videoDao.count());

        // A separate object for the same row, as a caller holding its own copy would pass.
        database.update(new Video(id, "/v/a.mp4jpx", "b.mp4", 1L, 5L, 3L, false, false, true));
        database.daoSession.clear();
        Video stored = database.videoDao.load(id);
        assertEquals("b.mp4", stored.getName());
        assertEquals(5L, stored.getSize());
        assertTrue(stored.getIsProjecting());

        database.delete("/v/a.mp4jpx");
        assertEquals(0, database.videoDao.count());
    }
}
