package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the private folders live: each child folder of the root is one private folder.
 */
public class StoragePath {

    /**
     * The root is on shared external storage, named after the app's package; it is made when
     * absent, so the first scan finds it (empty) and makes the default folder.
     */
    public static String getRootPath(Context context) {
        File root = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        root.mkdirs();
        return root.getPath();
    }

    /**
     * Makes root/name if it is absent and returns its path either way.
     */
    public static String createFolder(Context context, String name) {
        File folder = new File(getRootPath(context), name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getPath();
    }
}
