package app.util;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.by.zhangying.adhelper.application.RequestApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Shared test fixture: an in-memory media store (videos and files tables) under the real
 * authority, video and picture files on the shared storage Robolectric provides, the storage
 * grant, activity start/stop, and waiting for the app's background scans.
 */
public class StorageFixture {

    public final Application app = ApplicationProvider.getApplicationContext();
    public final List<ActivityController<?>> started = new ArrayList<>();
    public final MediaProvider media;

    public StorageFixture() throws Exception {
        // Singletons that would otherwise keep an earlier test's context or subscribers.
        MediaScanner.instance = null;
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        media = Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY).get();
        // The app was started from its launcher (else the ad helper restarts it on each screen).
        RequestApplication.sCount.set(0);
        RequestApplication.sActivities.clear();
        // The device's shared storage volume (Environment.isExternalStorageManager() reads it).
        ShadowEnvironment.addExternalDir("emulated");
    }

    /** Android's MediaStore stand-in: one SQLite table per collection, parameters as given. */
    public static class MediaProvider extends ContentProvider {
        public SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"video", "files"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " _display_name TEXT, title TEXT, mime_type TEXT, resolution TEXT, _size INTEGER,"
                        + " duration INTEGER, date_modified INTEGER, date_added INTEGER)");
            }
            return true;
        }

        public String table(Uri uri) {
            return uri.getPathSegments().contains("video") ? "video" : "files";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // As on a device, a video entry takes no MIME type outside video/* (none: from the name).
            String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            if (table(uri).equals("video") && mime != null && !mime.startsWith("video/")) {
                throw new IllegalArgumentException("MIME type " + mime + " cannot be inserted into " + uri);
            }
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Granting MANAGE_EXTERNAL_STORAGE also makes Environment.isExternalStorageManager() true. */
    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** A file in dir with the given content, made with its parent folders. */
    public static File file(File dir, String name, String content) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    /** A gallery video in Movies, listed by the media store. */
    public File video(String name) throws IOException {
        File file = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name, "video " + name);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.DURATION, 65000);
        values.put(MediaStore.Video.Media.DATE_ADDED, 1700000000);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** A PNG picture in Pictures, listed by the media store's files collection. */
    public File picture(String name) throws IOException {
        File file = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name, "png");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.TITLE, name);
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        return file;
    }

    /** The display names of the media store's videos. */
    public List<String> videoNames() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            while (cursor.moveToNext()) {
                names.add(new File(cursor.getString(0)).getName());
            }
        }
        return names;
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Destroys what the test started, so no screen stays subscribed to events. */
    public void close() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        media.db.close();
    }

    /** Runs the main thread, 50 ms at a time, until the condition holds (background scans finish). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    /** The laid-out row view of a list position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
