package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File operations on gallery videos and on the private folders' "…jpx" copies.
 */
public class FileUtil {

    public static boolean copyFile(String src, String dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Moves src to dst: a rename where the file system allows it, else a copy and a delete.
     */
    public static boolean transferFile(String src, String dst) {
        if (new File(src).renameTo(new File(dst))) {
            return true;
        }
        return copyFile(src, dst) && deleteFile(src);
    }

    /**
     * Deletes a file, or a folder together with everything in it.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        return file.delete();
    }

    /**
     * Renames a folder (or file) to the full target path.
     */
    public static boolean renameFile(String oldPath, String newPath) {
        return new File(oldPath).renameTo(new File(newPath));
    }

    /**
     * Renames a gallery video in its folder, keeping its extension, and updates its MediaStore
     * entry so the next scan lists it under the new name.
     */
    public static boolean renameFile(Context context, String path, String newName) {
        File target = renamedFile(path, newName);
        if (target.exists() || !new File(path).renameTo(target)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, target.getPath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, target.getName());
        values.put(MediaStore.Video.Media.TITLE, newName);
        context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values,
                MediaStore.Video.Media.DATA + "=?", new String[]{path});
        return true;
    }

    /**
     * Renames a private "…jpx" file, keeping its extension, and moves its stored original path
     * (keyed by the file name without "jpx") to the new name so export still finds it.
     */
    public static boolean renameFile(Context context, String path, String newName, String originalPath) {
        File file = new File(path);
        File target = renamedFile(path, newName);
        if (target.exists() || !file.renameTo(target)) {
            return false;
        }
        if (!TextUtils.isEmpty(originalPath)) {
            String oldKey = file.getName().substring(0, file.getName().length() - 3);
            SettingsStore.getInstance().putString(oldKey, "");
            SettingsStore.getInstance().putString(target.getName().substring(0, target.getName().length() - 3), originalPath);
        }
        return true;
    }

    /**
     * The same folder and extension as path, under newName.
     */
    public static File renamedFile(String path, String newName) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return new File(file.getParent(), dot < 0 ? newName : newName + name.substring(dot));
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * The video's length in milliseconds, 0 when it can't be read.
     */
    public static long getDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
